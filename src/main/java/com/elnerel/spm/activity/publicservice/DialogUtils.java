package com.elnerel.spm.activity.publicservice;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.quararex.pay.R;

import java.net.SocketTimeoutException;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.http.auth.AuthenticationException;
import org.apache.http.conn.ConnectTimeoutException;

public final class DialogUtils {

	public static final Comparator VALUE_COMPARATOR = new LabelComparator();

	@SuppressWarnings("rawtypes")
	public static int indexOfValue(List paramList, String paramString) {
		int i = 0;
		if (paramString != null) {
			while (i < paramList.size()) {
				if (paramString.equals(((Map) paramList.get(i)).get("value")))
					return i;
				i += 1;
			}

			i = 0;
		}
		return i;
	}

	public static AlertDialog createExceptionDialog(Context paramContext,
			ServiceException paramServiceException) {
		Log.e("showExceptionDiag", "", paramServiceException);
		if ((ExceptionUtils.indexOfThrowable(paramServiceException, SocketTimeoutException.class) > 0)
				|| (ExceptionUtils.indexOfThrowable(paramServiceException,
						ConnectTimeoutException.class) > 0))
			return createMessageDialog(paramContext,
					paramContext.getString(R.string.timeout_exception));

		if (ExceptionUtils.indexOfThrowable(paramServiceException, AuthenticationException.class) > 0)
			return createMessageDialog(paramContext,
					paramContext.getString(R.string.authentication_exception));
		String str2 = paramServiceException.getDetail();
		String str1 = str2;
		if (str2 == null)
			str1 = "";
		str2 = str1;
		if (str1.length() == 0)
			str2 = paramContext.getString(R.string.general_error);
		return createMessageDialog(paramContext, str2);
	}

	public static AlertDialog createMessageDialog(Context paramContext,
			String paramString) {
		AlertDialog.Builder builder = new AlertDialog.Builder(paramContext);
		builder.setTitle(paramContext.getString(R.string.dialog_title));
		builder.setMessage(paramString);
		builder.setPositiveButton(R.string.yes, null);
		return builder.show();
	}
}

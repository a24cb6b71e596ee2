/*
 * Shared dialog helpers. One finds a map's position by its "value" entry; the others build and
 * show an alert with a fixed title and one button, taking the text from the exception's cause
 * chain or its detail.
 */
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

	/**
	 * Returns the index of the first map whose "value" equals the argument, and 0 when value is
	 * null or nothing matches. For example, "b" in [{value=a},{value=b}] gives 1, and "c" gives 0.
	 */
	@SuppressWarnings("rawtypes")
	public static int indexOfValue(List list, String value) {
		int i = 0;
		if (value != null) {
			while (i < list.size()) {
				if (value.equals(((Map) list.get(i)).get("value")))
					return i;
				i += 1;
			}

			i = 0;
		}
		return i;
	}

	public static AlertDialog createExceptionDialog(Context context,
			ServiceException exception) {
		Log.e("showExceptionDiag", "", exception);
		// indexOfThrowable returns a position in the cause chain, so "> 0" matches only wrapped
		// causes and never the top exception itself.
		if ((ExceptionUtils.indexOfThrowable(exception, SocketTimeoutException.class) > 0)
				|| (ExceptionUtils.indexOfThrowable(exception,
						ConnectTimeoutException.class) > 0))
			return createMessageDialog(context,
					context.getString(R.string.timeout_exception));

		if (ExceptionUtils.indexOfThrowable(exception, AuthenticationException.class) > 0)
			return createMessageDialog(context,
					context.getString(R.string.authentication_exception));
		String str2 = exception.getDetail();
		String str1 = str2;
		// A null detail and an empty detail both fall back to the general error text.
		if (str2 == null)
			str1 = "";
		str2 = str1;
		if (str1.length() == 0)
			str2 = context.getString(R.string.general_error);
		return createMessageDialog(context, str2);
	}

	public static AlertDialog createMessageDialog(Context context,
			String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.dialog_title));
		builder.setMessage(message);
		builder.setPositiveButton(R.string.yes, null);
		// show() displays the dialog as well as returning it; the button has no listener, so
		// pressing it only closes the dialog.
		return builder.show();
	}
}

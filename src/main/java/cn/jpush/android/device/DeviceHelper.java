/*
 * Collects device, network and battery facts, builds a persistent device identifier and checks
 * that the host app declares the components and permissions the push service relies on. Most
 * literals come from the strings table, which the static initializer fills through getBlock and
 * decodeBlock before any method here can run. getDeviceIdentifier falls back through
 * createDeviceId from the telephony ID to the secure Android ID, a hashed MAC and finally a stored
 * UUID, screening each candidate with isValidDeviceId against excludedPrefixes. checkPushSetup
 * runs its manifest checks in a fixed order and may register pushReceiver at runtime, which
 * unregisterPushReceiver later removes. The two wake-lock helpers share one lock through
 * WakeLockHolder.
 */
package cn.jpush.android.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.jpush.android.PushGlobals;
import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.InstrumentedListActivity;
import cn.jpush.android.entity.PushEntity;
import cn.jpush.android.service.AlarmReceiver;
import cn.jpush.android.service.DownloadService;
import cn.jpush.android.service.PropertyReader;
import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.service.PushService;
import cn.jpush.android.service.ServiceInterface;
import cn.jpush.android.service.WakeLockHolder;
import cn.jpush.android.ui.PushActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceHelper
{
	/**
	 * Instance created by registerPushReceivers when the manifest lacks PushReceiver; it is kept
	 * so unregisterPushReceiver can remove that same instance later.
	 */
	private static PushReceiver pushReceiver;
	/**
	 * Every method reads entries by fixed index from 0 to 89, so each index used must be assigned
	 * in the static initializer.
	 */
	private static final String strings[] = new String[90];
	/**
	 * Permissions whose absence makes checkPushSetup fail; checkPushSetup also appends the app's
	 * own permission name here before it iterates.
	 */
	private static final ArrayList requiredPermissions;
	/**
	 * Permissions whose absence only produces a warning in checkPushSetup.
	 */
	private static final ArrayList warnPermissions;
	/**
	 * Optional permissions; a missing one is logged as a warning with the strings[25] suffix
	 * appended to its name.
	 */
	private static final ArrayList extraPermissions;
	/**
	 * Device ID candidates equal to or starting with any entry are rejected; the list starts with
	 * four entries and grows through addExcludedPrefix.
	 */
	private static List excludedPrefixes;
	/**
	 * File on external storage where getOrCreateUuid keeps a generated ID so it can be found again
	 * when the app's preferences no longer hold it.
	 */
	private static final String storagePath;

	// Reverses the rotating five-key XOR applied to every string table entry
	private static String decodeBlock( char chars[] )
	{
		int length = chars.length;
		int i = 0;

		do
		{
			int key;

			// The key cycles with position: index 0 uses 92, index 6 gives 6 % 5 = 1 and key 100,
			// index 9 gives 4 and key 50.
			switch( i % 5 )
			{
				case 0:
					key = 92;
					break;
				case 1:
					key = 100;
					break;
				case 2:
					key = 38;
					break;
				case 3:
					key = 113;
					break;
				default:
					key = 50;
					break;
			}

			chars[i] = (char)( key ^ chars[i] );
			i++;
		}
		while( i < length );

		// The array is changed in place, and interning makes equal entries share one String
		// instance.
		return new String( chars ).intern();
	}

	// Single-character entries carry an extra XOR with 0x32
	private static char[] getBlock( String s )
	{
		char chars[] = s.toCharArray();
		int length;

		do
		{
			length = chars.length;

			// Entries of two or more characters are returned untouched; only a one-character entry
			// goes on to the XOR below.
			if( length >= 2 )
			{
				return chars;
			}
		}
		while( length == 0 );

		chars[0] = (char)( chars[0] ^ 0x32 );
		return chars;
	}

	public static int dipToPx( Context context, float f )
	{
		float density = context.getResources().getDisplayMetrics().density;
		// The cast truncates toward zero, so 1.3 dip at density 2.0 gives 2.6 and returns 2.
		return (int)( f * density );
	}

	// Needs at least six bytes; returns the fourth byte
	public static int parseHeader( byte header[] )
	{
		if( header != null && header.length >= 6 )
		{
			int first = 0;

			for( int k = 0; k < 2; k++ )
			{
				// Bytes 0 and 1 form a big-endian value, and the mask stops sign extension: {0x01,
				// 0x02, ...} gives (1 << 8) + 2 = 258, and a byte of 0xFF counts as 255, not -1.
				first = ( first << 8 ) + ( header[k] & 0xff );
			}

			int second = header[2] & 0xff;
			int third = header[3] & 0xff;
			int last = 0;

			for( int k = 0; k < 2; k++ )
			{
				// Bytes 4 and 5 are combined in the same big-endian way.
				last = ( last << 8 ) + ( header[k + 4] & 0xff );
			}

			// The four fields are only described for the log; callers get nothing but byte 3.
			new StringBuilder( strings[9] ).append( first ).append( strings[12] ).append( second ).append( strings[11] )
				.append( third ).append( strings[10] ).append( last );
			Logger.verbose();
			return third;
		}
		else
		{
			// -1 covers both a null array and one shorter than six bytes.
			return -1;
		}
	}

	public static Intent buildMessageIntent( Context context, PushEntity entity, boolean extraFlag )
	{
		Intent intent;

		intent = new Intent();
		// The flag and the entity travel as extras under table keys; the action is strings[18] and
		// the caller's package is added as a category, so only components filtering on both match.
		intent.putExtra( strings[61], extraFlag );

		intent.putExtra( strings[62], entity );

		intent.setAction( strings[18] );
		intent.addCategory( context.getPackageName() );
		// 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is
		// started from a context that is not an activity.
		intent.addFlags( 0x10000000 );
		return intent;
	}

	public static String getDeviceInfo( Context context, String extra )
	{
		// OS release string joined with the SDK level.
		String release = Build.VERSION.RELEASE + "" + Integer.toString( Build.VERSION.SDK_INT );
		String model = Build.MODEL;
		String property = PropertyReader.read( context, strings[64], strings[68] );
		String device = Build.DEVICE;
		String info;

		// Empty extra info becomes a single space, so that field is never blank in the joined
		// result.
		if( StringUtils.isEmpty( PushGlobals.extraInfo ) )
		{
			info = " ";
		}
		else
		{
			info = PushGlobals.extraInfo;
		}

		// Each field is followed by the strings[67] separator, always in this order: release,
		// model, property, device, extra info, then the caller's extra.
		String prefix = release + strings[67] + model + strings[67] + property + strings[67] + device + strings[67] + info + strings[67] + extra + strings[67];
		String sourceDir = context.getApplicationInfo().sourceDir;

		boolean flag;

		if( StringUtils.isEmpty( sourceDir ) )
		{
			Logger.error();
			flag = false;
		}
		else
		{
			StringBuilder stringbuilder = new StringBuilder( strings[69] );
			stringbuilder.append( sourceDir );
			Logger.debug();

			boolean matchedPrefix;

			// Only a sourceDir starting with strings[63] yields true; the strings[66] test decides
			// only whether a verbose log line is written, and both other branches give false.
			if( sourceDir.startsWith( strings[63] ) )
			{
				matchedPrefix = true;
			}
			else
			if( !sourceDir.startsWith( strings[66] ) )
			{
				Logger.verbose();
				matchedPrefix = false;
			}
			else
			{
				matchedPrefix = false;
			}

			flag = matchedPrefix;
		}

		StringBuilder builder = new StringBuilder( prefix );
		// The result is written as the digit 1 or 0.
		builder.append( flag ? 1 : 0 );
		builder.append( strings[67] );
		DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
		String resolution;

		// strings[65] is used when no metrics are available; otherwise width is written directly
		// followed by height.
		if( displaymetrics == null )
		{
			resolution = strings[65];
		}
		else
		{
			resolution = displaymetrics.widthPixels + "" + displaymetrics.heightPixels;
		}

		return builder.append( resolution ).toString();
	}

	public static void broadcastMessage( Context context, PushEntity entity )
	{
		try
		{
			// A broadcast carrying content, title, content type, extras and source of the entity,
			// aimed at its app package as category.
			Intent intent = new Intent( strings[78] );
			intent.putExtra( strings[77], entity.content );
			intent.putExtra( strings[75], entity.title );
			intent.putExtra( strings[79], entity.contentType );
			intent.putExtra( strings[81], entity.extras );
			intent.putExtra( strings[55], entity.source );

			// The extra payload is attached only when the entity reports one.
			if( entity.hasExtraPayload() )
			{
				intent.putExtra( strings[80], entity.extraPayload );
			}

			intent.addCategory( entity.appPackage );
			// Formats strings[74] with the target package to get the permission a receiver must
			// hold to get this broadcast.
			context.sendBroadcast( intent, String.format( strings[74], new Object[] {
				entity.appPackage }) );
			new StringBuilder( strings[76] ).append( String.format( strings[74], new Object[] {
				entity.appPackage
			}) );
			Logger.verbose();
			// Status 1018 is reported only after sendBroadcast returned without throwing.
			ServiceInterface.reportStatus( entity.messageId, 1018, context );
			return;
		}
		catch( Exception exception )
		{
			// Any failure while building or sending is swallowed and logged, and then no status is
			// reported.
			exception.getMessage();
		}

		Logger.error();
	}

	public static void addExcludedPrefix( String prefix )
	{
		// Later isValidDeviceId calls reject any ID equal to or starting with this value;
		// duplicates are kept and only repeat a comparison.
		excludedPrefixes.add( prefix );
	}

	public static boolean isSdCardMounted()
	{
		// Compares the external storage state with strings[89]; any other state logs a debug line
		// and returns false.
		boolean flag = Environment.getExternalStorageState().equals( strings[89] );

		if( !flag )
		{
			Logger.debug();
		}

		return flag;
	}

	public static boolean isNetworkConnected( Context context )
	{
		NetworkInfo networkinfo = ( (ConnectivityManager)context
			.getSystemService( strings[16] ) )
			.getActiveNetworkInfo();
		// A null active network counts as disconnected.
		return networkinfo != null && networkinfo.isConnected();
	}

	public static boolean startActivityByName( Context context, final String packageName, final String mainActivityName )
	{
		// A null context throws, while an empty package name only logs a warning and returns
		// false.
		if( context == null )
		{
			throw new IllegalArgumentException( strings[4] );
		}

		if( TextUtils.isEmpty( packageName ) )
		{
			StringBuilder stringbuilder = new StringBuilder( strings[3] );
			stringbuilder.append( packageName );
			Logger.warn();
			return false;
		}

		// The package's launcher intent is preferred; null means the package is missing or has no
		// launcher activity.
		Intent intent = getLaunchIntent( context, packageName );

		try
		{
			if( intent == null )
			{
				// Without a launcher intent, mainActivityName is required to build an explicit
				// intent with category strings[5]; an empty name returns false.
				if( TextUtils.isEmpty( mainActivityName ) )
				{
					Logger.debug();
					return false;
				}

				intent = new Intent();
				intent.setClassName( packageName, mainActivityName );
				intent.addCategory( strings[5] );
			}

			// setFlags replaces any flags already on the launcher intent with
			// FLAG_ACTIVITY_NEW_TASK alone.
			intent.setFlags( 0x10000000 );
			context.startActivity( intent );
			return true;
		}
		catch( Exception exception )
		{
			Logger.warnTrace();
			return false;
		}
	}

	public static boolean hasBroadcastReceiver( Context context, String intentAction, boolean includeDeclared )
	{
		PackageManager packagemanager = context.getPackageManager();
		// True when at least one receiver anywhere on the device handles the action with the app's
		// package name as a category.
		Intent intent = new Intent( intentAction );
		intent.addCategory( context.getPackageName() );
		List list = packagemanager.queryBroadcastReceivers( intent, 0 );
		return !list.isEmpty();
	}

	public static String getDeviceInfoJson( Context context, String identifier )
	{
		String release = Build.VERSION.RELEASE + "" + Integer.toString( Build.VERSION.SDK_INT );
		String model = Build.MODEL;
		String property = PropertyReader.read( context, strings[64], strings[68] );
		String device = Build.DEVICE;
		String info;

		if( StringUtils.isEmpty( PushGlobals.extraInfo ) )
		{
			info = " ";
		}
		else
		{
			info = PushGlobals.extraInfo;
		}

		// Holds the same device fields as getDeviceInfo plus the network type and the caller's
		// identifier, keyed by table entries.
		String networkType = getNetworkType( context );
		JSONObject jsonobject = new JSONObject();

		try
		{
			jsonobject.put( strings[86], release );
			jsonobject.put( strings[84], model );
			jsonobject.put( strings[68], property );
			jsonobject.put( strings[85], device );
			jsonobject.put( strings[87], info );
			jsonobject.put( strings[83], networkType );
			jsonobject.put( strings[88], identifier );
		}
		catch( JSONException jsonexception ) { }

		return jsonobject.toString();
	}

	private static String hashHex( String s )
	{
		String result = "";

		try
		{
			MessageDigest messagedigest = MessageDigest.getInstance( strings[6] );
			// Each char is narrowed to its low byte, so characters above U+00FF lose their high
			// bits before hashing.
			char chars[] = s.toCharArray();

			byte input[] = new byte[chars.length];

			for( int i = 0; i < chars.length; i++ )
			{
				input[i] = (byte)chars[i];
			}

			byte digest[] = messagedigest.digest( input );
			StringBuffer stringbuffer = new StringBuffer();

			for( int j = 0; j < digest.length; j++ )
			{
				// The mask turns each signed byte into 0..255 before hex conversion, so -1 becomes
				// 255 and prints as "ff".
				int k = digest[j] & 0xff;

				if( k < 16 )
				{
					stringbuffer.append( "" );
				}

				stringbuffer.append( Integer.toHexString( k ) );
			}

			result = stringbuffer.toString();
		}
		catch( Exception exception )
		{
			// On failure the empty string set at the start is returned.
			Logger.debug();
		}

		return result;
	}

	public static short getStoredShort( Context context )
	{
		return PrefsStore.readShort( context );
	}

	public static void releaseWakeLock()
	{
		PowerManager.WakeLock wakelock = WakeLockHolder.getInstance().getWakeLock();

		// Nothing happens when no lock is stored; isHeld is checked first because releasing an
		// unheld WakeLock throws.
		if( wakelock != null )
		{
			if( wakelock.isHeld() )
			{
				wakelock.release();
			}

			Logger.debug();
		}
	}

	private static boolean hasReceiverForAction( Context context, String receiverClass,
		String action )
	{
		boolean flag = false;
		PackageManager packagemanager = context.getPackageManager();
		Intent intent = new Intent( action );
		// The query is limited to the app's own package, then the match is on the receiver's exact
		// class name.
		intent.setPackage( context.getPackageName() );
		List list = packagemanager.queryBroadcastReceivers( intent, 0 );
		Iterator iterator = list.iterator();

		do
		{
			if( !iterator.hasNext() )
			{
				break;
			}

			ResolveInfo resolveinfo = (ResolveInfo)iterator.next();
			ActivityInfo activityinfo = resolveinfo.activityInfo;

			// Entries without activityInfo are skipped.
			if( activityinfo != null && activityinfo.name.equals( receiverClass ) )
			{
				flag = true;
				break;
			}
		}
		while( true );

		return flag;
	}

	private static boolean hasIntentService( Context context, String action, boolean flag )
	{
		PackageManager packagemanager = context.getPackageManager();
		Intent intent = new Intent( action );
		// The query is not limited to the app's package, so a matching service in any installed
		// app counts.
		List list = packagemanager.queryIntentServices( intent, 0 );
		return !list.isEmpty();
	}

	public static String getNetworkType( Context context )
	{
		NetworkInfo networkinfo = ( (ConnectivityManager)context
			.getSystemService( strings[16] ) )
			.getActiveNetworkInfo();
		String type;

		// strings[56] is returned when there is no active network or it has no type name;
		// otherwise the type name is followed by the subtype when one is known.
		if( networkinfo == null )
		{
			type = strings[56];
		}
		else
		{
			type = networkinfo.getTypeName();
			String subtype = networkinfo.getSubtypeName();

			if( type == null )
			{
				type = strings[56];
			}
			else
			if( subtype != null )
			{
				type = type + "" + subtype;
			}
		}

		return type;
	}

	public static boolean hasPermission( Context context, String permission )
	{
		if( context == null || TextUtils.isEmpty( permission ) )
		{
			// A null context or empty name throws rather than returning false.
			throw new IllegalArgumentException( strings[15] );
		}
		else
		{
			// 0 is PackageManager.PERMISSION_GRANTED.
			return context.getPackageManager().checkPermission( permission, context.getPackageName() ) == 0;
		}
	}

	private static boolean isValidDeviceId( String deviceId )
	{
		// A nine-character ID such as "123456789" fails here on length alone.
		if( StringUtils.isEmpty( deviceId ) || deviceId.length() < 10 )
		{
			return false;
		}

		for( int i = 0; i < excludedPrefixes.size(); i++ )
		{
			// Each excluded entry rejects both an exact match and any ID that begins with it.
			if( deviceId.equals( excludedPrefixes.get( i ) ) || deviceId.startsWith( (String)excludedPrefixes.get( i ) ) )
			{
				return false;
			}
		}

		return true;
	}

	public static String getNetworkTypeUpper( Context context )
	{
		NetworkInfo networkinfo = ( (ConnectivityManager)context
			.getSystemService( strings[16] ) )
			.getActiveNetworkInfo();

		if( networkinfo == null )
		{
			// Empty when offline; otherwise only the upper-cased type name in the default locale,
			// without the subtype getNetworkType appends.
			return "";
		}
		else
		{
			return networkinfo.getTypeName().toUpperCase( Locale.getDefault() );
		}
	}

	public static boolean isReceiverRegistered( Context context, String receiverClass )
	{
		PackageManager packagemanager = context.getPackageManager();
		ComponentName componentname = new ComponentName( context
			.getPackageName(), receiverClass );

		try
		{
			// Looks the receiver up in the manifest by explicit component; NameNotFoundException
			// means undeclared, and receivers registered at runtime are not listed here.
			packagemanager.getReceiverInfo( componentname, 128 );
			return true;
		}
		catch( android.content.pm.PackageManager.NameNotFoundException namenotfoundexception )
		{
		}

		return false;
	}

	public static void launchMainActivity( Context context )
	{
		// Targets the app's own entry point through action strings[14] and category strings[5].
		Intent intent = new Intent( strings[14] );
		String packageName = context.getPackageName();
		intent.setPackage( packageName );

		if( !StringUtils.isEmpty( null ) )
		{
			intent.putExtra( strings[55], (String) null );
		}

		intent.addCategory( strings[5] );
		PackageManager packagemanager = context.getPackageManager();
		// The resolve result is used without a check, so the package must have an activity
		// matching this intent.
		ResolveInfo resolveinfo = packagemanager.resolveActivity( intent, 0 );
		StringBuilder stringbuilder = new StringBuilder( strings[54] );
		stringbuilder.append( resolveinfo.activityInfo.name );
		Logger.verbose();
		// The resolved class is then set explicitly so exactly that activity is started.
		intent.setClassName( packageName, resolveinfo.activityInfo.name );
		intent.setFlags( 0x10000000 );
		context.startActivity( intent );
	}

	public static void installApk( Context context, String path )
	{
		Intent intent = new Intent();
		intent.addFlags( 0x10000000 );
		intent.setAction( strings[47] );
		// Uri.fromFile builds a file URI from the path as given, sent with action strings[47] and
		// MIME type strings[48].
		intent.setDataAndType( Uri.fromFile( new File( path ) ), strings[48] );
		context.startActivity( intent );
	}

	public static boolean isScreenOn( Context context )
	{
		PowerManager powermanager = (PowerManager)context.getSystemService( strings[13] );
		return powermanager.isScreenOn();
	}

	public static boolean isPackageInstalled( Context context, String packageName )
	{
		boolean flag = false;

		try
		{
			// NameNotFoundException leaves the result false.
			context.getPackageManager().getApplicationInfo( packageName, 0 );
			flag = true;
		}
		catch( android.content.pm.PackageManager.NameNotFoundException namenotfoundexception )
		{
		}

		return flag;
	}

	public static int getBatteryLevel( Context context )
	{
		// Registering a null receiver registers nothing and returns the last sticky battery
		// broadcast.
		Intent intent = context.registerReceiver( null, new IntentFilter( strings[0] ) );
		int status = intent.getIntExtra( strings[2], -1 );
		// Status 2 is BatteryManager.BATTERY_STATUS_CHARGING and 5 is BATTERY_STATUS_FULL; on any
		// other status -1 is returned, so a discharging device reports no level.
		boolean flag = ( status == 2 || status == 5 );

		if( flag )
		{
			// The level extra, or -1 when it is absent.
			return intent.getIntExtra( strings[1], -1 );
		}
		else
		{
			return -1;
		}
	}

	private static boolean isPermissionDefined( Context context, String permission )
	{
		if( context == null || TextUtils.isEmpty( permission ) )
		{
			throw new IllegalArgumentException( strings[15] );
		}

		PackageManager packagemanager = context.getPackageManager();

		try
		{
			// Checks that the permission is defined on the device, which is not the same as
			// granted; NameNotFoundException means undefined.
			packagemanager.getPermissionInfo( permission, 128 );
			return true;
		}
		catch( android.content.pm.PackageManager.NameNotFoundException namenotfoundexception )
		{
		}

		return false;
	}

	public static String getDeviceIdentifier( Context context )
	{
		String id = PrefsStore.getString( context, strings[82], "" );

		// The cached ID is regenerated and overwritten when it is empty or now fails
		// isValidDeviceId, for example once addExcludedPrefix adds a matching prefix.
		if( StringUtils.isEmpty( id ) || !isValidDeviceId( id ) )
		{
			id = createDeviceId( context );
			PrefsStore.putString( context, strings[82], id );
		}

		return id;
	}

	private static boolean isServiceDeclared( Context context, String serviceClass )
	{
		PackageManager packagemanager = context.getPackageManager();
		ComponentName componentname = new ComponentName( context
			.getPackageName(), serviceClass );

		try
		{
			// NameNotFoundException means the service is not declared in the manifest.
			packagemanager.getServiceInfo( componentname, 128 );
			return true;
		}
		catch( android.content.pm.PackageManager.NameNotFoundException namenotfoundexception )
		{
		}

		return false;
	}

	public static void acquireWakeLock( Context context )
	{
		// 0x20000001 combines PowerManager.ACQUIRE_CAUSES_WAKEUP with PARTIAL_WAKE_LOCK; each call
		// makes a new lock and replaces the holder's, so releaseWakeLock afterwards acts on this
		// one.
		PowerManager.WakeLock wakelock = ( (PowerManager)context.getSystemService( strings[13] ) ).newWakeLock( 0x20000001, strings[49] );
		WakeLockHolder.getInstance().setWakeLock( wakelock );

		if( !WakeLockHolder.getInstance().getWakeLock().isHeld() )
		{
			WakeLockHolder.getInstance().getWakeLock().acquire();
		}

		Logger.debug();
	}

	private static boolean isActivityDeclared( Context context, String activityClass )
	{
		PackageManager packagemanager = context.getPackageManager();
		ComponentName componentname = new ComponentName( context
			.getPackageName(), activityClass );

		try
		{
			// NameNotFoundException means the activity is not declared in the manifest.
			packagemanager.getActivityInfo( componentname, 128 );
			return true;
		}
		catch( android.content.pm.PackageManager.NameNotFoundException namenotfoundexception )
		{
		}

		return false;
	}

	private static Intent getLaunchIntent( Context context, String packageName )
	{
		try
		{
			PackageManager packagemanager = context.getPackageManager();

			// getLaunchIntentForPackage returns null when the package has no launcher activity,
			// and a missing package ends in the catch; both give null.
			if( packagemanager.getPackageInfo( packageName, 256 ) != null )
			{
				return packagemanager.getLaunchIntentForPackage( packageName );
			}
		}
		catch( android.content.pm.PackageManager.NameNotFoundException namenotfoundexception )
		{
		}

		return null;
	}

	public static boolean isInScheduledWindow( Context context )
	{
		boolean flag;

		try
		{
			flag = false;
			// An empty strings[58] entry leaves the result false, so no window is in effect.
			String enabled = PrefsStore.getString( context, strings[58], "" );

			if( enabled.equals( "" ) )
			{
				Logger.verbose();
			}
			else
			{
				String schedule = PrefsStore.getString( context, strings[60], "" );

				// With strings[58] set but no schedule stored, every moment counts as inside.
				if( StringUtils.isEmpty( schedule ) )
				{
					Logger.verbose();
					flag = true;
				}
				else
				{
					StringBuilder stringbuilder = new StringBuilder( strings[57] );
					stringbuilder.append( schedule );
					Logger.verbose();
					// The schedule holds a run of day digits and an hour range, and the range is
					// split by strings[59] into start and end hours.
					String parts[] = schedule.split( "" );
					String dayPart = parts[0];
					String hourPart = parts[1];

					char days[] = dayPart.toCharArray();
					String hours[] = hourPart.split( strings[59] );
					Calendar calendar = Calendar.getInstance();
					// Calendar field 7 is DAY_OF_WEEK, with Sunday as 1, and 11 is HOUR_OF_DAY.
					int dayOfWeek = calendar.get( 7 );
					int hour = calendar.get( 11 );

					int count = days.length;

					for( int i = 0; i < count; i++ )
					{
						char c = days[i];
						// Adding 1 maps digits 0 to 6 onto Calendar's 1 to 7, so '0' means Sunday
						// and '1' Monday.
						int day = Integer.valueOf( String.valueOf( c ) ).intValue() + 1;

						if( dayOfWeek != day )
						{
							continue;
						}

						int startHour = Integer.valueOf( hours[0] );
						int endHour = Integer.valueOf( hours[1] );

						// Both bounds are inclusive: with range 8 to 20, 20:45 gives hour 20 and
						// counts as inside.
						if( hour < startHour || hour > endHour )
						{
							continue;
						}

						flag = true;
						break;
					}
				}
			}
		}
		catch( Exception exception )
		{
			// Any parse error, such as a non-digit day or a missing range, makes the result true.
			flag = true;
		}

		return flag;
	}

	public static boolean isInSilentPeriod( Context context )
	{
		boolean flag = false;
		// Expects a JSON object with start and end hour and minute under table keys.
		String config = PrefsStore.getString( context, strings[38], "" );

		if( !TextUtils.isEmpty( config ) )
		{
			try
			{
				JSONObject jsonobject = new JSONObject( config );
				int startHour = jsonobject.optInt( strings[41], -1 );
				int startMinute = jsonobject.optInt( strings[37], -1 );
				int endHour = jsonobject.optInt( strings[40], -1 );
				int endMinute = jsonobject.optInt( strings[39], -1 );

				// Missing keys default to -1 and fail this check, as does any hour above 23 or
				// minute above 59, giving false.
				if( startHour < 0 || startMinute < 0 || endHour < 0 || endMinute < 0 || startMinute > 59 || endMinute > 59 || endHour > 23 || startHour > 23 )
				{
					return false;
				}

				Calendar calendar = Calendar.getInstance();
				// Calendar field 11 is HOUR_OF_DAY and 12 is MINUTE.
				int hour = calendar.get( 11 );
				int minute = calendar.get( 12 );

				// The period may wrap past midnight when the start hour is after the end hour
				if( startHour < endHour )
				{
					// With 9:30 to 17:15, 9:20 is outside because the hour equals the start and 20
					// < 30, 12:00 is inside, 17:15 is inside and 17:16 is outside.
					if( hour > startHour && hour < endHour || hour == startHour && minute >= startMinute || hour == endHour && minute <= endMinute )
					{
						flag = true;
					}
				}
				else
				if( startHour == endHour )
				{
					// Both minutes apply to the same hour, e.g. 12:10 to 12:50 covers only 12:10
					// through 12:50.
					if( hour == startHour && minute >= startMinute && minute <= endMinute )
					{
						flag = true;
					}
				}
				else
				if( startHour > endHour && ( hour > startHour && hour <= 23 || hour >= 0 && hour < endHour || hour == startHour && minute >= startMinute || hour == endHour && minute <= endMinute ) )
				{
					flag = true;
				}

				return flag;
			}
			catch( JSONException jsonexception )
			{
				// Unparseable JSON counts as outside the period.
				return false;
			}
		}

		return flag;
	}

	public static boolean checkPushSetup( Context context )
	{
		boolean flag = true;
		// The manifest checks form one chain, and the first failure skips all later checks in it.
		Logger.logInfo( strings[31], strings[29] );
		boolean serviceDeclared = isServiceDeclared( context, (PushService.class).getCanonicalName() );

		if( !serviceDeclared )
		{
			StringBuilder stringbuilder = new StringBuilder( strings[20] );
			stringbuilder.append( (PushService.class).getCanonicalName() );
			Logger.logError( strings[31], stringbuilder.toString() );
			flag = false;
		}
		else
		if( !hasIntentService( context, strings[21], false ) )
		{
			Logger.logError( strings[31], strings[19] );
			flag = false;
		}
		else
		if( !hasIntentService( context, strings[30], false ) )
		{
			Logger.logError( strings[31], strings[22] );
			flag = false;
		}
		else
		{
			isServiceDeclared( context, (DownloadService.class).getCanonicalName() );
			boolean receiverDeclared = isReceiverRegistered( context, (PushReceiver.class).getCanonicalName() );

			// Without a declared PushReceiver, an error is logged and the receiver is registered
			// at runtime; the rest of the chain is skipped and the result stays true here.
			if( !receiverDeclared )
			{
				StringBuilder receiverMessage = new StringBuilder( strings[34] );
				Logger.logError( strings[31], receiverMessage.append( (PushReceiver.class)
					.getCanonicalName() ).toString() );
				registerPushReceivers( context );
			}
			else
			{
				// A declared PushReceiver that also handles action strings[17] only produces a
				// warning.
				if( hasReceiverForAction( context, (PushReceiver.class).getCanonicalName(), strings[17] ) )
				{
					Logger.logWarning( strings[31], strings[33] );
				}

				// A receiver for strings[27] with the app's package as category is required.
				boolean hasReceiver = hasBroadcastReceiver( context, strings[27], true );

				if( !hasReceiver )
				{
					Logger.logError( strings[31], strings[32] );
					flag = false;
				}
				else
				{
					boolean alarmDeclared = isReceiverRegistered( context, (AlarmReceiver.class).getCanonicalName() );

					if( !alarmDeclared )
					{
						StringBuilder alarmMessage = new StringBuilder( strings[34] );
						Logger.logError( strings[31], alarmMessage.append( (AlarmReceiver.class)
							.getCanonicalName() ).toString() );
						flag = false;
					}
					else
					{
						isActivityDeclared( context, (PushActivity.class).getCanonicalName() );
						String action = strings[18];
						PackageManager packagemanager = context.getPackageManager();
						Intent intent = new Intent( action );
						intent.addCategory( context.getPackageName() );
						packagemanager.queryIntentActivities( intent, 0 ).isEmpty();
						// The app's own permission name is its package name followed by
						// strings[26], and it must be defined on the device.
						String permission = context.getPackageName() + strings[26];
						boolean permissionDefined = isPermissionDefined( context, permission );

						if( !permissionDefined )
						{
							StringBuilder permissionMessage = new StringBuilder( strings[28] );
							Logger.logError( strings[31], permissionMessage.append( permission )
								.toString() );
							flag = false;
						}
						else
						{
							// Added to the required list so the grant check below covers it as
							// well.
							requiredPermissions.add( permission );
							Iterator iterator = requiredPermissions.iterator();
							String name;

							// The first missing required permission logs an error, sets false and
							// ends the loop, so the warning lists are checked only when every
							// required permission is granted.
							do
							{
								if( !iterator.hasNext() )
								{
									Iterator warnIterator = warnPermissions
										.iterator();

									while( warnIterator.hasNext() )
									{
										name = (String)warnIterator.next();

										if( !hasPermission( context
											.getApplicationContext(), name ) )
										{
											StringBuilder warnMessage = new StringBuilder( strings[36] );
											Logger.logWarning( strings[31], warnMessage.append( name )
												.toString() );
										}
									}

									Iterator extraIterator = extraPermissions
										.iterator();

									while( extraIterator.hasNext() )
									{
										name = (String)extraIterator.next();

										if( !hasPermission( context
											.getApplicationContext(), name ) )
										{
											StringBuilder extraMessage = new StringBuilder( strings[36] );
											Logger.logWarning( strings[31], extraMessage
												.append( name )
												.append( strings[25] )
												.toString() );
										}
									}

									break;
								}

								name = (String)iterator.next();

								if( hasPermission( context
									.getApplicationContext(), name ) )
								{
									continue;
								}

								StringBuilder missingMessage = new StringBuilder( strings[35] );
								Logger.logError( strings[31], missingMessage.append( name )
									.toString() );
								flag = false;
								break;
							}
							while( true );
						}
					}
				}
			}
		}

		boolean hasKey;

		// A missing setup key only warns here but still makes the final result false.
		if( !StringUtils.isEmpty( PushGlobals.setupKey ) )
		{
			hasKey = true;
		}
		else
		{
			Logger.logWarning( strings[31], strings[23] );
			hasKey = false;
		}

		boolean instrumented;

		// skipActivityCheck skips inspecting the launcher activity; a launcher that is not
		// instrumented only warns and does not change the result.
		if( PushGlobals.skipActivityCheck )
		{
			instrumented = true;
		}
		else
		{
			instrumented = isInstrumentedActivity( context );
		}

		if( !instrumented )
		{
			Logger.logWarning( strings[31], strings[24] );
		}

		// True only when the chain passed, or stopped after runtime receiver registration, and the
		// key is set.
		if( !hasKey || !flag )
		{
			flag = false;
		}

		return flag;
	}

	public static void unregisterPushReceiver( Context context )
	{
		if( pushReceiver != null )
		{
			// Only a receiver this class registered at runtime is removed; when the manifest
			// declares PushReceiver nothing is unregistered.
			boolean flag = isReceiverRegistered( context, ( PushReceiver.class )
				.getCanonicalName() );

			if( !flag )
			{
				try
				{
					context.unregisterReceiver( pushReceiver );
				}
				catch( Exception exception )
				{
					// Unregistering an instance not currently registered throws
					// IllegalArgumentException; that is logged, and pushReceiver stays set, so a
					// later call tries again.
					exception.getMessage();
					Logger.error();
				}
			}
		}
	}

	private static String getMacDeviceId( Context context )
	{
		String id;

		try
		{
			WifiManager wifimanager = (WifiManager)context.getSystemService( strings[7] );
			String macAddress = wifimanager.getConnectionInfo().getMacAddress();

			// Without a MAC this returns null, so createDeviceId moves on to the UUID fallback.
			if( macAddress == null || macAddress.equals( "" ) )
			{
				return null;
			}

			StringBuilder stringbuilder = new StringBuilder( strings[8] );
			stringbuilder.append( macAddress );
			Logger.verbose();
			// The model is appended to the MAC before hashing, so the same MAC on different models
			// gives different IDs.
			String source = macAddress + Build.MODEL;
			id = hashHex( source );
		}
		catch( Exception exception )
		{
			Logger.errorTrace();
			return null;
		}

		return id;
	}

	private static String createDeviceId( Context context )
	{
		String id = "";

		try
		{
			// The telephony ID is read only with permission strings[53]; without it id stays empty
			// and fails validation below.
			if( hasPermission( context, strings[53] ) )
			{
				TelephonyManager telephonymanager = (TelephonyManager)context.getSystemService( strings[50] );
				id = telephonymanager.getDeviceId();
			}

			if( !isValidDeviceId( id ) )
			{
				String androidId = Settings.Secure.getString( context.getContentResolver(), strings[52] );

				// The Android ID is rejected when empty, invalid, or equal to strings[51] after
				// lower-casing in the default locale.
				if( StringUtils.isEmpty( androidId ) || !isValidDeviceId( androidId ) || strings[51].equals( androidId.toLowerCase( Locale
					.getDefault() ) ) )
				{
					String macId = getMacDeviceId( context );

					if( StringUtils.isEmpty( macId ) || !isValidDeviceId( macId ) )
					{
						// Final fallback; a null result becomes the empty string.
						id = getOrCreateUuid( context );

						if( id == null )
						{
							id = "";
						}
					}
					else
					{
						id = macId;
					}
				}
				else
				{
					id = androidId;
				}
			}
		}
		catch( Exception exception )
		{
			Logger.errorTrace();
			// Any exception, such as a SecurityException, skips the remaining sources and goes
			// straight to the UUID.
			id = getOrCreateUuid( context );
		}

		return id;
	}

	private static String getOrCreateUuid( Context context )
	{
		Logger.debug();
		SharedPreferences sharedpreferences = context.getSharedPreferences( strings[73], 0 );
		// First looks in the SharedPreferences file strings[73] under key strings[71].
		String id = sharedpreferences.getString( strings[71], null );

		if( !StringUtils.isEmpty( id ) )
		{
			return id;
		}

		// Without mounted external storage, a random UUID is created once and committed to that
		// same preferences file, so later calls return it at the first check.
		if( !isSdCardMounted() )
		{
			id = sharedpreferences.getString( strings[71], null );

			if( id == null )
			{
				id = UUID.randomUUID().toString();
				SharedPreferences.Editor editor = sharedpreferences.edit();
				editor.putString( strings[71], id );
				editor.commit();
			}

			return id;
		}

		// With storage mounted, PrefsStore key strings[72] is checked before the file.
		id = PrefsStore.getString( context, strings[72], null );

		if( id != null )
		{
			return id;
		}

		File file = new File( storagePath );

		if( file.exists() )
		{
			try
			{
				ArrayList lines = StreamUtils.readLines( new FileInputStream( file ) );

				if( lines.size() > 0 )
				{
					// The first line of the file is reused and copied into PrefsStore so later
					// calls return it without reading the file.
					id = (String)lines.get( 0 );
					PrefsStore.putString( context, strings[72], id );
					StringBuilder stringbuilder = new StringBuilder( strings[70] );
					stringbuilder.append( id );
					Logger.verbose();
					return id;
				}
			}
			catch( FileNotFoundException filenotfoundexception )
			{
			}
		}

		// The ID is a name-based UUID of the current time in milliseconds, passed through
		// StringUtils.encode.
		UUID uuid = UUID.nameUUIDFromBytes( ( "" + System.currentTimeMillis() ).getBytes() );
		id = StringUtils.encode( uuid.toString() );
		// Saved to PrefsStore before the file write, so a failed write still leaves the ID stored
		// in preferences.
		PrefsStore.putString( context, strings[72], id );

		try
		{
			// If the file cannot be created, for example because its directory is missing, the ID
			// is returned without a file copy.
			file.createNewFile();
		}
		catch( IOException ioexception )
		{
			Logger.errorTrace();
			return id;
		}

		FileOutputStream fileoutputstream = null;

		try
		{
			fileoutputstream = new FileOutputStream( file );
			fileoutputstream.write( id.getBytes() );
			fileoutputstream.flush();
			Logger.verbose();
		}
		catch( IOException ioexception )
		{
			Logger.errorTrace();
		}
		finally
		{
			// The stream is closed in finally whether or not the write succeeded; close errors are
			// ignored.
			if( fileoutputstream != null )
			{
				try
				{
					fileoutputstream.close();
				}
				catch( IOException ioexception ) { }
			}
		}

		return id;
	}

	private static boolean isInstrumentedActivity( Context context )
	{
		boolean flag = false;

		try
		{
			Intent intent = new Intent( strings[14] );
			intent.setPackage( context.getPackageName() );
			intent.addCategory( strings[5] );
			PackageManager packagemanager = context.getPackageManager();
			// A null resolve result throws here and is caught, giving false.
			ActivityInfo activityinfo = packagemanager.resolveActivity( intent, 0 ).activityInfo;

			if( activityinfo != null )
			{
				// Loading the launcher's class can fail, and every such failure is caught and
				// yields false.
				Class activityClass = Class.forName( activityinfo.name );

				// True when the launcher activity extends either instrumented base class.
				if( activityClass != null && ( InstrumentedActivity.class.isAssignableFrom( activityClass )
					|| InstrumentedListActivity.class.isAssignableFrom( activityClass ) ) )
				{
					flag = true;
				}
			}
		}
		catch( Exception exception )
		{
		}

		return flag;
	}

	private static void registerPushReceivers( Context context )
	{
		Logger.verbose();

		// One instance serves every filter, so a single unregisterReceiver call removes all of its
		// registrations.
		if( pushReceiver == null )
		{
			pushReceiver = new PushReceiver();
		}

		IntentFilter intentfilter = new IntentFilter( strings[42] );
		// The first two registrations sit outside the try, so their failures reach the caller.
		context.registerReceiver( pushReceiver, intentfilter );
		IntentFilter intentfilter1 = new IntentFilter( strings[44] );
		context.registerReceiver( pushReceiver, intentfilter1 );

		try
		{
			IntentFilter intentfilter2 = new IntentFilter( strings[46] );
			// Both filters declare data scheme strings[45], because an intent carrying data
			// matches only filters that declare its scheme.
			intentfilter2.addDataScheme( strings[45] );
			IntentFilter intentfilter3 = new IntentFilter( strings[43] );
			intentfilter3.addDataScheme( strings[45] );
			IntentFilter intentfilter4 = new IntentFilter( strings[27] );
			// Priority 1000 puts this receiver ahead of lower-priority receivers for ordered
			// strings[27] broadcasts, and the package category limits it to this app's broadcasts.
			intentfilter4.setPriority( 1000 );
			intentfilter4.addCategory( context.getPackageName() );
			context.registerReceiver( pushReceiver, intentfilter2 );
			context.registerReceiver( pushReceiver, intentfilter3 );
			context.registerReceiver( pushReceiver, intentfilter4 );
		}
		catch( Exception exception )
		{
		}
	}

	// Decodes the string table and fills the built-in lists
	static
	{
		strings[0] = decodeBlock( getBlock( "" ) );
		strings[1] = decodeBlock( getBlock( "" ) );
		strings[2] = decodeBlock( getBlock( "" ) );
		strings[3] = decodeBlock( getBlock( "" ) );
		strings[4] = decodeBlock( getBlock( "" ) );
		strings[5] = decodeBlock( getBlock( "" ) );
		strings[6] = decodeBlock( getBlock( "" ) );
		strings[7] = decodeBlock( getBlock( "" ) );
		strings[8] = decodeBlock( getBlock( "" ) );
		strings[9] = decodeBlock( getBlock( "" ) );
		strings[10] = decodeBlock( getBlock( "" ) );
		strings[11] = decodeBlock( getBlock( "" ) );
		strings[12] = decodeBlock( getBlock( "" ) );
		strings[13] = decodeBlock( getBlock( "" ) );
		strings[14] = decodeBlock( getBlock( "" ) );
		strings[15] = decodeBlock( getBlock( "" ) );
		strings[16] = decodeBlock( getBlock( "" ) );
		strings[17] = decodeBlock( getBlock( "" ) );
		strings[18] = decodeBlock( getBlock( "" ) );
		strings[19] = decodeBlock( getBlock( "" ) );
		strings[20] = decodeBlock( getBlock( "" ) );
		strings[21] = decodeBlock( getBlock( "" ) );
		strings[22] = decodeBlock( getBlock( "" ) );
		strings[23] = decodeBlock( getBlock( "" ) );
		strings[24] = decodeBlock( getBlock( "" ) );
		strings[25] = decodeBlock( getBlock( "" ) );
		strings[26] = decodeBlock( getBlock( "" ) );
		strings[27] = decodeBlock( getBlock( "" ) );
		strings[28] = decodeBlock( getBlock( "" ) );
		strings[29] = decodeBlock( getBlock( "" ) );
		strings[30] = decodeBlock( getBlock( "" ) );
		strings[31] = decodeBlock( getBlock( "" ) );
		strings[32] = decodeBlock( getBlock( "" ) );
		strings[33] = decodeBlock( getBlock( "" ) );
		strings[34] = decodeBlock( getBlock( "" ) );
		strings[35] = decodeBlock( getBlock( "" ) );
		strings[36] = decodeBlock( getBlock( "" ) );
		strings[37] = decodeBlock( getBlock( "" ) );
		strings[38] = decodeBlock( getBlock( "" ) );
		strings[39] = decodeBlock( getBlock( "" ) );
		strings[40] = decodeBlock( getBlock( "" ) );
		strings[41] = decodeBlock( getBlock( "" ) );
		strings[42] = decodeBlock( getBlock( "" ) );
		strings[43] = decodeBlock( getBlock( "" ) );
		strings[44] = decodeBlock( getBlock( "" ) );
		strings[45] = decodeBlock( getBlock( "" ) );
		strings[46] = decodeBlock( getBlock( "" ) );
		strings[47] = decodeBlock( getBlock( "" ) );
		strings[48] = decodeBlock( getBlock( "" ) );
		strings[49] = decodeBlock( getBlock( "" ) );
		strings[50] = decodeBlock( getBlock( "" ) );
		strings[51] = decodeBlock( getBlock( "" ) );
		strings[52] = decodeBlock( getBlock( "" ) );
		strings[53] = decodeBlock( getBlock( "" ) );
		strings[54] = decodeBlock( getBlock( "" ) );
		strings[55] = decodeBlock( getBlock( "" ) );
		strings[56] = decodeBlock( getBlock( "" ) );
		strings[57] = decodeBlock( getBlock( "" ) );
		strings[58] = decodeBlock( getBlock( "" ) );
		strings[59] = decodeBlock( getBlock( "" ) );
		strings[60] = decodeBlock( getBlock( "" ) );
		strings[61] = decodeBlock( getBlock( "" ) );
		strings[62] = decodeBlock( getBlock( "" ) );
		strings[63] = decodeBlock( getBlock( "" ) );
		strings[64] = decodeBlock( getBlock( "" ) );
		strings[65] = decodeBlock( getBlock( "" ) );
		strings[66] = decodeBlock( getBlock( "" ) );
		strings[67] = decodeBlock( getBlock( "" ) );
		strings[68] = decodeBlock( getBlock( "" ) );
		strings[69] = decodeBlock( getBlock( "" ) );
		strings[70] = decodeBlock( getBlock( "" ) );
		strings[71] = decodeBlock( getBlock( "" ) );
		strings[72] = decodeBlock( getBlock( "" ) );
		strings[73] = decodeBlock( getBlock( "" ) );
		strings[74] = decodeBlock( getBlock( "" ) );
		strings[75] = decodeBlock( getBlock( "" ) );
		strings[76] = decodeBlock( getBlock( "" ) );
		strings[77] = decodeBlock( getBlock( "" ) );
		strings[78] = decodeBlock( getBlock( "" ) );
		strings[79] = decodeBlock( getBlock( "" ) );
		strings[80] = decodeBlock( getBlock( "" ) );
		strings[81] = decodeBlock( getBlock( "" ) );
		strings[82] = decodeBlock( getBlock( "" ) );
		strings[83] = decodeBlock( getBlock( "" ) );
		strings[84] = decodeBlock( getBlock( "" ) );
		strings[85] = decodeBlock( getBlock( "" ) );
		strings[86] = decodeBlock( getBlock( "" ) );
		strings[87] = decodeBlock( getBlock( "" ) );
		strings[88] = decodeBlock( getBlock( "" ) );
		strings[89] = decodeBlock( getBlock( "" ) );

		// The list exists before the first isValidDeviceId call, since static initialization
		// finishes before any method runs.
		excludedPrefixes = new ArrayList();
		excludedPrefixes.add( decodeBlock( getBlock( "" ) ) );
		excludedPrefixes.add( decodeBlock( getBlock( "" ) ) );
		excludedPrefixes.add( decodeBlock( getBlock( "" ) ) );
		excludedPrefixes.add( decodeBlock( getBlock( "" ) ) );
		// Built once at class load from the external storage directory of that moment.
		storagePath = Environment.getExternalStorageDirectory().getPath()
			+ decodeBlock( getBlock( "" ) );
		requiredPermissions = new ArrayList();
		warnPermissions = new ArrayList();
		// Five required permissions, one warning permission and four extra permissions are loaded.
		requiredPermissions.add( decodeBlock( getBlock( "" ) ) );
		requiredPermissions.add( decodeBlock( getBlock( "" ) ) );
		requiredPermissions.add( decodeBlock( getBlock( "" ) ) );
		requiredPermissions.add( decodeBlock( getBlock( "" ) ) );
		requiredPermissions.add( decodeBlock( getBlock( "" ) ) );
		warnPermissions.add( decodeBlock( getBlock( "" ) ) );
		extraPermissions = new ArrayList();
		extraPermissions.add( decodeBlock( getBlock( "" ) ) );
		extraPermissions.add( decodeBlock( getBlock( "" ) ) );
		extraPermissions.add( decodeBlock( getBlock( "" ) ) );
		extraPermissions.add( decodeBlock( getBlock( "" ) ) );
	}
}

/*
 * Wraps android.util.Log so that every call is dropped while isLogEnabled is false. One-argument
 * overloads log under the shared TAG, and two-argument ones log under the caller's tag.
 */
package com.meldazo.cricket_app.utils;

public class LogUtils {


		/**
		 * Public and mutable, so changing it retags every later one-argument call across the app.
		 */
		public static String TAG = "tag";

		/**
		 * Read on each call, so changing it at run time takes effect at once for all levels.
		 */
		public static boolean isLogEnabled = true;

        public static void d(String str)
        {
                if (isLogEnabled)
                        android.util.Log.d(TAG, str);
        }
        
        public static void d(String tag, String str)
        {

                // Concatenating with "" turns a null str into the text "null"; the other overloads
                // pass str unchanged.
                if (isLogEnabled)
                        android.util.Log.d(tag, "" + str);
        }

        public static void v(String str)
        {
                if (isLogEnabled)
                        android.util.Log.v(TAG, str);
        }

        public static void v(String tag, String str)
        {
                if (isLogEnabled)
                        android.util.Log.v(tag, str);
        }

        public static void i(String str)
        {
                if (isLogEnabled)
                        android.util.Log.i(TAG, str);
        }

        public static void i(String tag, String str)
        {

                if (isLogEnabled)
                        android.util.Log.i(tag, str);
        }
        
        public static void w(String tag, String str)
        {
                if (isLogEnabled)
                        android.util.Log.w(tag, str);
        }
        
        public static void w( String str)
        {

                if (isLogEnabled)
                        android.util.Log.w(TAG, str);
        }

        public static void e(String tag, String str)
        {
                if (isLogEnabled)
                        android.util.Log.e(tag, str);
        }
        
        public static void e( String str)
        {
                if (isLogEnabled)
                        android.util.Log.e(TAG, str);
        }

}

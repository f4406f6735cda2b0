/*
 * Wraps a Context so that files, caches and databases it hands out sit in a subdirName folder
 * below each base directory, and preference names get namePrefix and a colon in front. Several
 * wrappers over one base context therefore keep their data apart, provided their prefixes and
 * subdirectory names differ.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import java.io.File;

/**
 * Keeps files, caches and databases in a subdirectory and prefixes shared preference names.
 */
public class PrefixedContextWrapper extends ContextWrapper {
  private final String namePrefix;
  private final String subdirName;

  public PrefixedContextWrapper(Context base, String namePrefix, String subdirName) {
    super(base);
    this.namePrefix = namePrefix;
    this.subdirName = subdirName;
  }

  @Override
  public File getDatabasePath(String name) {
    File baseFile = super.getDatabasePath(name);
    // The base path is used only for its parent directory. A base of databases/app.db becomes
    // app.db inside a subdirName folder within databases, and that folder is created before the
    // path is returned.
    File dir = new File(baseFile.getParentFile(), subdirName);
    dir.mkdirs();
    return new File(dir, name);
  }

  @Override
  public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                             SQLiteDatabase.CursorFactory factory) {
    // Going through getDatabasePath puts the database in the subdirectory and makes sure that
    // directory exists before SQLite opens it.
    return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  @Override
  public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                             SQLiteDatabase.CursorFactory factory,
                                             DatabaseErrorHandler errorHandler) {
    return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getPath(), factory,
        errorHandler);
  }

  @Override
  public File getFilesDir() {
    // Only the path is built here; the subdirectory is not created.
    return new File(super.getFilesDir(), subdirName);
  }

  @TargetApi(Build.VERSION_CODES.FROYO)
  @Override
  public File getExternalFilesDir(String type) {
    return new File(super.getExternalFilesDir(type), subdirName);
  }

  @Override
  public File getCacheDir() {
    return new File(super.getCacheDir(), subdirName);
  }

  @TargetApi(Build.VERSION_CODES.FROYO)
  @Override
  public File getExternalCacheDir() {
    return new File(super.getExternalCacheDir(), subdirName);
  }

  @Override
  public SharedPreferences getSharedPreferences(String name, int mode) {
    // For example, prefix "p" and name "settings" open the preferences file "p:settings".
    return super.getSharedPreferences(this.namePrefix + ":" + name, mode);
  }
}

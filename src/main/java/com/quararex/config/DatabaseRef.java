/*
 * Pairs an open SQLiteDatabase with a reference count that starts at 1; toString prints the path
 * and the count.
 */
package com.quararex.config;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseRef
{
  SQLiteDatabase database;
  int refCount;

  public DatabaseRef(SQLiteDatabase database)
  {
    this.database = database;
    this.refCount = 1;
  }

  @Override
  public final String toString()
  {
    return "[" + this.database.getPath() + "," + this.refCount + "]";
  }
}

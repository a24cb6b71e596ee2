package com.quararex.config;

import android.os.AsyncTask;

/**
 * SDK异步任务的基类
 * 
 */
public abstract class BaseAsyncTask extends AsyncTask {
}

/*
 * Dismisses the shared LoginProgress dialog and swallows any exception, including the one thrown
 * when no dialog exists.
 */
package com.quararex.config;

/**
 * 进度取消
 * 
 */
final class ProgressDismissTask implements Runnable {

	@Override
	public final void run() {
		try {
			LoginProgress.progressDialog.dismiss();
		} catch (Exception e) {
		}
	}
}

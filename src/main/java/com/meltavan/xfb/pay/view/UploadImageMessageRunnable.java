/*
 * Writes a message, captured at construction, into an image upload view's message text when run.
 */
package com.meltavan.xfb.pay.view;

class UploadImageMessageRunnable implements Runnable {
	
	final String message;
	
	final UploadImageView uploadView;

	UploadImageMessageRunnable(UploadImageView uploadView, String message) {
		this.uploadView = uploadView;
		this.message = message;
	}

	@Override
	public void run() {
		uploadView.messageText.setText(message);
	}
	
}

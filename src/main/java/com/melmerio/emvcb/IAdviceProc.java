package com.melmerio.emvcb;

public interface IAdviceProc {

	/**
	 * Each emvcb interface has its own EMVCBF_INDEX; keep this one distinct.
	 */
	int EMVCBF_INDEX = 16;

	/**
	 * 通知处理
	 */
	public void onAdviceProc();
}

package com.selmero.lantu.piao.event;

/** Event posted on EventBus for a page: its type and a JSON text. */
public class PageEvent {
	public enum PageEventEnum {
		WECHATLOGINSTATUS
	}

	public PageEventEnum type;
	/**
	 * For WECHATLOGINSTATUS this is a JSON object: the tests read auth_id and nickname, or success
	 * false.
	 */
	public String json;

	public PageEvent(PageEventEnum type, String json) {
		this.type = type;
		this.json = json;
	}
}

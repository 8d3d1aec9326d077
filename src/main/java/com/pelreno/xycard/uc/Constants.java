/*
 * Holds the fixed app keys, callback address and permission scope string used by the sharing and
 * login code. As interface fields, they are implicitly public, static and final.
 */
package com.pelreno.xycard.uc;

public interface Constants {

	public static final String WX_APP_ID = "YOUR_WX_APP_ID";
	public static final String webpageUrl = "http://news-portal.example/newsList.do";

	/** Bundle string: weibo app key, 从新浪微博上注册得到的appkey */
	public static final String WB_APP_KEY = "YOUR_WB_APP_KEY";

	/** 新浪微博应用回调地址 */
	public static final String REDIRECT_URL = "http://news-portal.example/newsList.do";

	/** 授权范围 */
	public static final String SCOPE = "email," + "direct_messages_read," + "direct_messages_write,"
			+ "friendships_groups_read," + "friendships_groups_write," + "statuses_to_me_read,"
			+ "follow_app_official_microblog," + "";

}

/*
 * Builds the server endpoint URLs used across the app. Each method appends a fixed "mod=…&act=…"
 * query fragment, plus any parameters given, to AppConfig.getBaseUrl(). The base is read on every
 * call, so a change to the configured base shows up in the next URL built. No separator is
 * inserted, so the base must already end where a query parameter can begin.
 */
package com.nordatix.zxhl.interaction.util;

import com.nordatix.config.AppConfig;

public class ApiUrls
{
	//取消订单
	public static final String orderCancelUrl()
	{
		// Example: a base ending in "?" yields "…?mod=Order&act=cancle". The act value is sent
		// exactly as written.
		return AppConfig.getBaseUrl () + "mod=Order&act=cancle";
	}
	//订单列表
	public static final String orderListUrl ()
	{
		// Order endpoints in this group share mod=Order and differ only in act.
		return AppConfig.getBaseUrl () + "mod=Order&act=getorders";
	}
	//下单
	public static final String orderSubmitUrl ()
	{
		return AppConfig.getBaseUrl () + "mod=Order&act=order";
	}
	//订单评价
	public static final String orderJudgeUrl ()
	{
		return AppConfig.getBaseUrl () + "mod=Order&act=judge";
	}
	// 订单详情
	public static final String orderDetailUrl()
	{
		// Like the other Order URLs, it carries no order id; callers must supply request
		// parameters separately.
		return AppConfig.getBaseUrl() + "mod=Order&act=getdetail";
	}
	public static final String hireModuleUrl ()
	{
		// Same module as hireListUrl but a different action.
		return AppConfig.getBaseUrl () + "mod=Hire&act=getmoduleurl";
	}
	public static final String powerpointUrl ()
	{
		return AppConfig.getBaseUrl () + "mod=Powerpoint&act=getpowerpoint";
	}
	//contact
	public static final String contactSmsUrl ()
	{
		// Shares mod=Contact with contactUrl, which uses act=contact.
		return AppConfig.getBaseUrl () + "mod=Contact&act=sms";
	}
	//发送验证码
	public static final String sendAuthCodeUrl ()
	{
		// This and the next four Reglogin URLs form the auth-code and password flow. The "forreg"
		// variants are the registration counterparts.
		return AppConfig.getBaseUrl () + "mod=Reglogin&act=sendauthcode";
	}
	//验证验证码
	public static final String checkAuthCodeUrl ()
	{
		return AppConfig.getBaseUrl () + "mod=Reglogin&act=checkauthcode";
	}
	//设置密码
	public static final String setPasswordUrl ()
	{
		return AppConfig.getBaseUrl () + "mod=Reglogin&act=setpwd";
	}
	//发送注册验证码
	public static final String sendAuthCodeForRegUrl ()
	{
		return AppConfig.getBaseUrl () + "mod=Reglogin&act=sendauthcodeforreg";
	}
	//验证注册验证码
	public static final String checkAuthCodeForRegUrl ()
	{
		return AppConfig.getBaseUrl () + "mod=Reglogin&act=checkauthcodeforreg";
	}
	//一键拨号列表
	public static final String onekeyCallListUrl ()
	{
		// The base URL plus a fixed query, with no parameters.
		return AppConfig.getBaseUrl () + "mod=Onekeycall&act=getlist";
	}
	//轮播
	public static final String slideshowUrl ()
	{
		return AppConfig.getBaseUrl () + "mod=Slideshow&act=slideshow";
	}
	
	// register
	public final static String registerUrl() {
		// Registration and login share mod=Reglogin with the auth-code URLs above.
		return AppConfig.getBaseUrl() + "mod=Reglogin&act=reg";
	}
	
	// log in
	public final static String loginUrl() {
		return AppConfig.getBaseUrl() + "mod=Reglogin&act=login";
	}
	
	// distributor list
	public final static String distributorListUrl() {
		return AppConfig.getBaseUrl() + "mod=Distributor&act=getall";
	}

	// company introduction
	public final static String comIntroUrl() {
		return AppConfig.getBaseUrl() + "mod=Comintro&act=comintro";
	}
	
	// contact us
	public final static String contactUrl() {
		return AppConfig.getBaseUrl() + "mod=Contact&act=contact";
	}
	
	// honor
	public final static String honorUrl() {
		return AppConfig.getBaseUrl() + "mod=Honor&act=honor";
	}
	
	// team
	public final static String teamListUrl() {
		return AppConfig.getBaseUrl() + "mod=Team&act=teamlist";
	}
	
	// company culture 
	public final static String comCultureUrl() {
		return AppConfig.getBaseUrl() + "mod=Comculture&act=comculture";
	}
	
	// company development
	public final static String developmentUrl() {
		return AppConfig.getBaseUrl() + "mod=Development&act=development";
	}
	
	// hire list 
	public final static String hireListUrl() {
		return AppConfig.getBaseUrl() + "mod=Hire&act=hirelist";
	}
	
	// news menu
	public final static String newsMenuUrl() {
		return AppConfig.getBaseUrl() + "mod=News&act=newsmenu";
	}

	// apk
	public final static String apkUrl() {
		// Still under mod=Reglogin, not a separate module.
		return AppConfig.getBaseUrl() + "mod=Reglogin&act=getapk";
	}
	
	// read guestbook
	public final static String guestbookSelectUrl() {
		return AppConfig.getBaseUrl() + "mod=Guestbook&act=selectguestbook";
	}
	
	// read product list
	public final static String productMenuUrl() {
		// The action name is used exactly as written.
		return AppConfig.getBaseUrl() + "mod=Product&act=productmenufir";
	}
		
	// change password
	public final static String changePasswordUrl() {
		return AppConfig.getBaseUrl() + "mod=Reglogin&act=changepwd";
	}
	
	// insert guestbook 
	public final static String guestbookInsertUrl() {
		return AppConfig.getBaseUrl() + "mod=Guestbook&act=insertguestbook";
	}
	
	// insert suggestion
	public final static String suggestionInsertUrl() {
		return AppConfig.getBaseUrl() + "mod=Suggestion&act=insert";
	}
	
	// insert news comment
	public final static String newsCommentUrl() {
		return AppConfig.getBaseUrl() + "mod=News&act=insertcomment";
	}
	
	// insert product comment
	public final static String productCommentUrl() {
		return AppConfig.getBaseUrl() + "mod=Product&act=insertcomment";
	}
	
	// company employee 
	public final static String employeeUrl() {
		return AppConfig.getBaseUrl() + "mod=Employee&act=employee";
	}
	
	// enterprise/personal notification list
	public final static String pushListUrl(String tag) {
		// The tag is concatenated raw, without URL encoding. Example: tag "a b" gives "…&tag=a b",
		// and a null tag gives "…&tag=null".
		return AppConfig.getBaseUrl() + "mod=Push&act=getlist&tag=" + tag;
	}
	
	// 获取订单车型列表
	public final static String vehicleTypeUrl() {
		return AppConfig.getBaseUrl() + "mod=Order&act=get_vehicle_type";
	}
	public final static String subShopListUrl() {
		// Listed under mod=Order although it fetches with act=getdis.
		return AppConfig.getBaseUrl() + "mod=Order&act=getdis";
	}
	// 数据统计
	public final static String dataCountUrl() {
	    // A plain Reglogin action with no parameters.
	    return AppConfig.getBaseUrl() + "mod=Reglogin&act=datacount";
	}
	
	// 团销产品
	public final static String salesGroupListUrl(String shopId) {
		// shopId is appended unencoded; null becomes "shopid=null".
		return AppConfig.getBaseUrl() + "mod=Salesgroup&act=getlist&shopid=" + shopId;
	}
	public final static String salesGroupDetailUrl(Long id) {
		// The Long is turned into text by concatenation: id 42 gives "…&appid=M&id=42", and null
		// gives "id=null".
		return AppConfig.getBaseUrl() + "mod=Salesgroup&act=getdetail&appid=M&id=" + id;
	}
	public final static String salesGroupScheduleUrl(Long id) {
		// Same parameters as salesGroupDetailUrl; only act differs.
		return AppConfig.getBaseUrl() + "mod=Salesgroup&act=getschedule&appid=M&id=" + id;
	}
}

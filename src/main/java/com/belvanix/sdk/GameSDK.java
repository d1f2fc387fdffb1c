/*
 * Static bridge between native game code and Android services: the native methods are implemented
 * in a loaded native library, and the public static methods are entry points into payment helpers,
 * the TeaAgent analytics library and the activity. init must run first: it stores the activity,
 * passes it to the Alipay, HeePay and WeixingPay helpers, and reads the channel and app settings
 * from manifest meta-data to start TeaAgent. Purchase reports from setPurchase depend on price and
 * isLimitUpload, which goodPrice and priceLimit set beforehand.
 */
package com.belvanix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.EventUtils;

import org.cocos2dx.pay.WeixingPay;
import org.cocos2dx.pay.heepay.HeePay;
import org.cocos2dx.pay.wechat.WeixinRecharge;

public class GameSDK {

   private static final String TAG = "sdk";

   /**
    * Declared here and implemented in native code, so their signatures must match the native side
    * exactly.
    */
   public static native void SDKLoginSuccess(String openid, String token, String nick, String pic, String ext);
   public static native void SDKLogoutSuccess();
   public static native void rechargeCallBack(String orderno);
   public static native void SDKAtuoLogin(int shouldLogin);
   public static native void SMSPayBack(String productId, int price);

   static WeixinRecharge wxPay = null;
   public static String UMENG_CHANNEL;


   public static Activity appActivity = null;


   public static void init(Activity activity) {
      appActivity = activity;
      AlipayRecharge.init(appActivity);
      HeePay.init(appActivity);
      WeixingPay.init(appActivity);


      try {
         ApplicationInfo appInfo = activity.getPackageManager()
                 .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);

         // These keys must be present as application meta-data; getString yields null and getInt
         // yields 0 for an absent key, and only NameNotFoundException is caught below.
         String OPERATORSID = appInfo.metaData.getString("OPERATORSID");
         UMENG_CHANNEL = appInfo.metaData.getString("UMENG_CHANNEL");

         String AppName = appInfo.metaData.getString("toutiao_AppName");
         int Aid = appInfo.metaData.getInt("toutiao_Aid");
         
         TeaAgent.init(TeaConfigBuilder.create(appActivity).setAppName(AppName).setChannel(UMENG_CHANNEL).setAid(Aid).createTeaConfig());


      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
      }
   }

   public static String prepayid = "";
   public static String noncestr = "";
   public static String appid = "";
   public static String sign = "";
   public static String partnerid = "";
   public static String packageStr = "";
   public static int timestamp  = 0;
   /**
    * Each call overwrites the static order fields and then creates a new WeixinRecharge, whose
    * recharge() takes no arguments.
    */
   public static void SDKWXPay(String prepayid2,String noncestr2,String appid2,String sign2,String partnerid2,String packagestr2,int timestamp2){

      prepayid = prepayid2;
      noncestr = noncestr2;
      appid = appid2;
      sign = sign2;
      partnerid = partnerid2;
      packageStr = packagestr2;
      timestamp = timestamp2;

      wxPay = new WeixinRecharge();
      wxPay.recharge();

   }

   public static void SDKInit(){


   }

   /**
    * Kept as a string and parsed only in setPurchase; the default "100" reports an amount of 100.
    */
   public static String price = "100";
   /**
    * When true, setPurchase sends nothing to EventUtils.
    */
   public static boolean isLimitUpload =false;
   /**
    * Gates the toast in showToast; it defaults to false, so messages such as the one in SDKLogin
    * only reach the log.
    */
   public static boolean bShwoToast = false;
   public static boolean bIsAtuoLogin = false;
   public static void SDKLogin(String Typestr){
      showToast("sdk登录开始===");

   }

   public static void SDKLogout(){

      Log.d(TAG, "sdk登出开始");
   }

   public static void SDKPay(){

   }

   public static void SDKExit(){
      Log.d(TAG, "sdk退出开始");
      // The activity is finished before System.exit(0) ends the process.
      appActivity.finish();
      System.exit(0);
      android.os.Process.killProcess(0);

   }

   public static void SDKOnResume(){
      try{
         TeaAgent.onResume(appActivity);
         Log.d(TAG, "SDKOnResume成功");
      }catch(Exception e){
         // If onResume throws, TeaAgent.onPause is called on the same activity and the error is
         // logged.
         TeaAgent.onPause(appActivity);
         Log.d(TAG, "SDKOnResume错误");
         e.printStackTrace();
      }
   }

   public static void SDKOnPause(){
      try{
         Log.d(TAG, "SDKOnPause成功");
      }catch(Exception e){
         Log.d(TAG, "SDKOnPause错误");
         e.printStackTrace();
      }
   }

   public static void SDKOnStop(){
      try{
         Log.d(TAG, "SDKOnStop成功");
      }catch(Exception e){
         Log.d(TAG, "SDKOnStop错误");
         e.printStackTrace();
      }
   }

   public static void SDKOnDestroy(){
      try{
         Log.d(TAG, "SDKOnDestroy成功");
      }catch(Exception e){
         Log.d(TAG, "SDKOnDestroy错误");
         e.printStackTrace();
      }
   }

   public static void SDKOnRestart(){
      try{
         Log.d(TAG, "SDKOnDestroy成功");
      }catch(Exception e){
         Log.d(TAG, "SDKOnDestroy错误");
         e.printStackTrace();
      }
   }

   public static void SDKOnStart(){
      try{
         Log.d(TAG, "SDKOnDestroy成功");
      }catch(Exception e){
         Log.d(TAG, "SDKOnDestroy错误");
         e.printStackTrace();
      }
   }

   public static void onSaveInstanceState(Bundle param) {
      try{
         Log.d(TAG, "SDKOnDestroy成功");
      }catch(Exception e){
         Log.d(TAG, "SDKOnDestroy错误");
         e.printStackTrace();
      }
   }

   public static void showToast(String str) {
      Log.d(TAG, str);
      // The message is always logged first; a toast is shown only when bShwoToast is set.
      if(bShwoToast) {
         Toast.makeText(appActivity, str, Toast.LENGTH_SHORT).show();
      }

   }

   public static void SDKOnActivityResult(int requestCode,int resultCode,Intent data){
         try{
            // The result is forwarded to HeePay only while HeePay.isweixing is true; otherwise it
            // is only logged.
            if(HeePay.isweixing)
               HeePay.onActivityResult(requestCode, resultCode, data);
            Log.d(TAG, "SDKOnActivityResult成功");
         }catch(Exception e){
            Log.d(TAG, "SDKOnActivityResult错误");
            e.printStackTrace();
         }
   }

   public static void SDKOnNewIntent(Intent param){
      try{
         Log.d(TAG, "SDKOnNewIntent成功");
      }catch(Exception e){
         Log.d(TAG, "SDKOnNewIntent错误");
         e.printStackTrace();
      }
   }

   /**
    * Reports the same HeePay.isweixing flag that gates SDKOnActivityResult.
    */
   public static boolean isHfbPaying() {
      return HeePay.isweixing;
   }

   /**
    * Called by AlipayRecharge after every payment. The string in price is parsed here: after
    * goodPrice("68"), setPurchase(true) reports 68 with success set. A price such as "abc" throws
    * NumberFormatException, which is caught and logged, so nothing is reported.
    */
   public static void setPurchase(boolean isSuccess){
      try {
         if (!isLimitUpload)
            EventUtils.setPurchase(null, null, null, 1, null, null, isSuccess, Integer.parseInt(price));
      }catch(Exception e){
         Log.e(TAG, e.getMessage());
      }
   }

   public static void LoginSuccessReport(String data) {
      // The data argument is ignored; the channel comes from init and stays null if init has not
      // run.
      EventUtils.setRegister(UMENG_CHANNEL, true);
   }

   /**
    * "0" clears the limit and "1" sets it; any other number, such as "2", leaves isLimitUpload
    * unchanged and is logged. Text that is not a number throws NumberFormatException to the
    * caller, since nothing is caught here.
    */
   public static void priceLimit(String data){
      int limit = Integer.parseInt(data);
      Log.d("setPurchase", "isLimitUpload:" + data);
      if(limit == 0){
         isLimitUpload = false;
      }else if(limit == 1){
         isLimitUpload = true;
      } else {
         Log.d(TAG, "priceLimit错误");
      }
   }

   public static void goodPrice(String data){
      Log.d("goodPrice", "goodPrice:" + data);
      // Stored without checking; an invalid value only shows up when setPurchase parses it.
      price = data;
   }

}

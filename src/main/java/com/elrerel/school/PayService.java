/*
 * Connects a Cocos2d-x game's native layer to the AppTache payment SDK and to the tendcloud
 * analytics classes. Native code calls iapRequest with an item id, which is stored in shared
 * static state and posted to the activity's handler. The handler fills in the item's code, name
 * and price, records a charge request and asks AppTache to pay. The result arrives in
 * onActivityResult, which calls resultSuccess or resultFail, and these report back to native code
 * through GetPay or CanclePay with the same stored id. The other static methods forward level and
 * item events to analytics or are empty hooks.
 */
package com.elrerel.school;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.yuanlang.pay.AppTache;
import com.yuanlang.pay.IInitListener;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Runs as the game's Cocos2d-x activity. Most members are static so native code can call them
 * without an instance, while the handler and onActivityResult need the live instance.
 */
public class PayService extends Cocos2dxActivity {


	private static final String TAG = "com.elrerel.school";

	/**
	 * Implemented in native code; receives the item id after a successful payment.
	 */
	public static native void GetPay(int indexPay);

	/**
	 * Native counterpart that is told the item id when a payment does not succeed.
	 */
	public static native void CanclePay(int indexPay);

	public static native void SetGooglePlayername(String ch);

	public static native void GetGooglePlayername(String ch);

	/**
	 * Set per item by the handler before the pay request and set again by resultSuccess. This and
	 * the fields below are shared static state, so any field a case leaves unset keeps the value
	 * from an earlier purchase.
	 */
	public  static String payCode = "";// 我们的产品编号
	/**
	 * Holds -1 until the first iapRequest. A second request replaces the id that onActivityResult
	 * compares against.
	 */
	private static int m_iPayId = -1; // 我们的道具id，与游戏jni内一维数组索引意义一致
	public static String mProps = ""; // 商品名
	public static int mPrice = 0; // 商品价格
	/**
	 * Built by the handler for each request and reused by resultSuccess when it reports the
	 * completed charge.
	 */
	public static String mOrder = ""; // 订单号
	public static int vcGold = 0;
	public static int vcDiamond = 0;
	/**
	 * Currency amount passed with the charge request to analytics.
	 */
	public static int vcNumber = 0;
	public String mVacCode = "0"; // 批号
	
	public static int purchaseId;
	


	public static void leaderboard(String leaderboardid) {}
	public static void showInterstitialAd() {
		Log.d("showInterstitialAd", "iapRequest smartwall & 360");
	}
	
	public static void stopInterstitialAd(){}
	
    /**
     * Entry point from native code. It only stores the id and hands off to the activity's handler,
     * so the payment itself starts on the handler's thread. activity must already have been set by
     * onCreate.
     */
    public static void iapRequest(int iIapId) {
		
		String TAG = "JniTest";
		Log.d(TAG, "iapRequest =" + iIapId);
		m_iPayId = iIapId;//游戏内道具id
		Log.e("dv",m_iPayId+"");
		 
		// arg1 of 2 marks a pay request for handleMessage, and arg2 carries the item id. For
		// example, id 3 later selects the 60-diamond entry.
		Message msga = new Message();
		msga.arg1 = 2;
		msga.arg2 = iIapId;
		((PayService) activity).getHandle().sendMessage(msga);
    } 
    
	/**
	 * Called only for a result with code 100. It tells native code first, then sets the item
	 * fields again from its own table and reports each granted currency amount. For example, id 16
	 * reports 35000 gold and 60 diamonds.
	 */
	public static void resultSuccess() {
		
		GetPay(m_iPayId);

		switch(m_iPayId) {
		case 1:
			payCode="P150703FP0";
			mProps = "36000金币";
			mPrice = 400; //单位是分
			
			vcGold = 36000;
			vcNumber = 36000;
			TDGAVirtualCurrency.onReward(vcGold, mProps);
			break;
		case 2:
			payCode="P150703EV1";
			mProps = "160000金币";
			mPrice = 2000; //单位是分
			
			vcGold = 160000;
			vcNumber = 160000;
			TDGAVirtualCurrency.onReward(vcGold, mProps);
			break;
		case 3:
			payCode="P1507030T2";
			mProps = "60钻石";
			mPrice = 600; //单位是分
			
			vcDiamond = 60;
			vcNumber = 60;
			TDGAVirtualCurrency.onReward(vcDiamond, mProps);
			break;
		case 4:
			payCode="3";
			mProps = "钻石大礼包";
			mPrice = 2000; //单位是分
			
			vcDiamond = 240;
			vcNumber = 240;
			TDGAVirtualCurrency.onReward(vcDiamond, mProps);	
			break;
		case 5:
			payCode="4";
			mProps = "加特林";
			mPrice = 2000; //单位是分
			
			vcDiamond = 160;
			vcGold = 180000;
			TDGAVirtualCurrency.onReward(vcGold, mProps+"送金币");
			TDGAVirtualCurrency.onReward(vcDiamond, mProps+"送钻石");
			break;
		case 6:
			payCode="5";
			mProps = "全屏吸金";
			mPrice = 400; //单位是分
			
			break;
		case 7:
			payCode="6";
			mProps = "雷明顿散弹枪满级改造";
			mPrice = 200; //单位是分
			
			break;
		case 8:
			payCode="7";
			mProps = "M16突击步枪满级改造";
			mPrice = 400; //单位是分
			
			break;
		case 9:
			payCode="8";
			mProps = "巴雷特狙击枪满级改造";
			mPrice = 400; //单位是分
			
			break;
		case 10:
			payCode="9";
			mProps = "爱国者自动步枪满级改造";
			mPrice = 600; //单位是分
			
			break;
		case 11:
			payCode="10";
			mProps = "惩戒者散弹枪满级改造";
			mPrice = 600; //单位是分
			
			break;
		case 12:
			payCode="11";
			mProps = "雷王突击步枪满级改造";
			mPrice = 1000; //单位是分
			
			break;
		case 13:
			payCode="12";
			mProps = "特惠大礼包";
			mPrice = 10; //单位是分
			
			vcGold = 5000;
			vcDiamond = 10;
			TDGAVirtualCurrency.onReward(vcGold, mProps+"送金币");
			TDGAVirtualCurrency.onReward(vcDiamond, mProps+"送钻石");
			TDGAVirtualCurrency.onReward(2, mProps+"赠抽奖券");
			TDGAVirtualCurrency.onReward(1, mProps+"赠复活券");
			break;
		case 14:
			payCode="13";
			mProps = "复活卷";
			mPrice = 1000; //单位是分
			
			break;
		case 15:
			payCode="14";
			mProps = "抽奖卷礼包";
			mPrice = 400; //单位是分
			
			break;
		case 16:
			payCode="15";
			mProps = "劲爆大礼包";
			mPrice = 800; //单位是分
			vcGold = 25000+10000;
			vcDiamond = 50+10;
			TDGAVirtualCurrency.onReward(vcGold, mProps+"送金币");
			TDGAVirtualCurrency.onReward(vcDiamond, mProps+"送钻石");
			break;
		case 17:
			payCode="16";
			mProps = "战火物资包";
			mPrice = 2000; //单位是分
			TDGAVirtualCurrency.onReward(10, mProps+"赠抽奖券");
			TDGAVirtualCurrency.onReward(1, mProps+"赠复活券");
			break;
		case 18:
			payCode="17";
			mProps = "激活关卡";
			mPrice = 1600; //单位是分
			break;
		case 21:
			payCode="18";
			mProps = "金币福利包";
			mPrice = 600; //单位是分
			vcGold = 12000;
			vcNumber = 12000;
			TDGAVirtualCurrency.onReward(1, mProps+"赠抽奖券");
			break;	
		// Ids with no case here, such as 19, 20, 22 and 23, still reach GetPay above and the
		// charge-success report below.
		default:
			break;
		}
		// Uses the order id generated in the handler. It matches the earlier onChargeRequest only
		// when no other request ran in between.
		TDGAVirtualCurrency.onChargeSuccess(mOrder);
	}
	
	public static void resultFail() {
		// Reports the stored id, which belongs to the latest request.
		CanclePay(m_iPayId);
	}
	
	public static void resultlogingoogle(String ch) {
	}
	
	public static void resultthumbnail(String ch) {
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
    }
	
	/**
	 * Set in onCreate and read by the static iapRequest to reach the handler.
	 */
	static Activity activity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		
		// Initializes the payment SDK before any pay request. The listener ignores the init result
		// and returns true from both update callbacks.
		AppTache.init(this, new IInitListener() {
			@Override
			public void onInitFinish(int initState, String message){}
			@Override
			public boolean onUpdateStart(){return true;}
			@Override
			public boolean onUpdateEnd(){return true;}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Handles only results whose request code equals the current item id, the same value
	    // passed as the last argument of requestPay.
	    if (requestCode == m_iPayId) {
	    	Bundle extras = data.getExtras(); 
	    	if (extras != null) {  
	    		// Success depends only on resultCode. A code of 100 gives the string "true" and
	    		// any other code gives "false", so contains("true") is just that comparison. The
	    		// other extras are read into strings but do not affect the branch.
	    		String pay_success = "" + (resultCode == 100);  
	    		String pay_order_price = "" + extras.getInt("order_price");  
	    		String pay_order_id = "" + extras.getString("order_id");  
	    		String pay_result_id = "" + extras.getString("pay_result_id");  
	    		String pay_finish_message = "" + extras.getString("pay_result_msg");  
	    		
    			// 支付成功
    			if (pay_success.contains("true")) {
	    			resultSuccess();
    			} else {
    				resultFail();
    			}
	    	}  
		}
	}
	
	/**
	 * Gives static code access to this instance's handler.
	 */
	public Handler getHandle(){
        return myHandler;
    }
	
	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * constructs the activity, the main thread. handleMessage runs there.
	 */
	Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            
            // Only messages tagged 2 by iapRequest start a payment; all others are ignored.
            if(msg.arg1 == 2)
            {
            	// Sets the code, product name and price in fen for the requested id. An id outside
            	// 1 to 23 leaves the previous item's values in place and still goes on to request
            	// payment.
            	switch(msg.arg2)
            	{
            	case 1:
        			payCode="P150703FP0";
        			mProps = "36000金币";
        			mPrice = 600; //单位是分
        			
        			vcGold = 36000;
        			vcNumber = 36000;
        			break;
            	case 2:
        			payCode="P150703EV1";
        			mProps = "160000金币";
        			mPrice = 1000; //单位是分
        			
        			vcGold = 160000;
        			vcNumber = 160000;
        			break;
            	case 3:
        			payCode="P1507030T2";
        			mProps = "60钻石";
        			mPrice = 600; //单位是分
        			
        			vcDiamond = 60;
        			vcNumber = 60;	
        			break;
            	case 4:
        			payCode="P150703NX3";
        			mProps = "钻石大礼包";
        			mPrice = 1000; //单位是分
        			
        			vcDiamond = 240;
        			vcNumber = 240;		
        			break;
            	case 5:
        			payCode="P150703AB4";
        			mProps = "加特林";
        			mPrice = 2000; //单位是分
        			
        			vcDiamond = 80-12;
        			vcGold = 10000 - 1112;	
            		break;
            	case 6:
        			payCode="P150703ND5";
        			mProps = "全屏吸金";
        			mPrice = 600; //单位是分
            		break;
            	case 7:
        			payCode="P150703VO6";
        			mProps = "雷明顿散弹枪满级改造";
        			mPrice = 200; //单位是分
            		break;
            	case 8:
        			payCode="P150703H37";
        			mProps = "M16突击步枪满级改造";
        			mPrice = 600; //单位是分
            		break;
            	case 9:
        			payCode="P150703J18";
        			mProps = "巴雷特狙击枪满级改造";
        			mPrice = 600; //单位是分
            		break;
            	case 10:
        			payCode="P150703SS9";
        			mProps = "爱国者自动步枪满级改造";
        			mPrice = 600; //单位是分
            		break;
            	case 11:
        			payCode="P1507038Z0";
        			mProps = "惩戒者散弹枪满级改造";
        			mPrice = 600; //单位是分
            		break;
            	case 12:
        			payCode="P150703BO1";
        			mProps = "雷王突击步枪满级改造";
        			mPrice = 800; //单位是分
            		break;
            	case 13:
        			payCode="P1507035I2";
        			mProps = "特惠大礼包";
        			mPrice = 800; //单位是分
        			
        			vcGold = 5000;
        			vcDiamond = 10;
        			break;
            	case 14:
        			payCode="P150703673";
        			mProps = "复活卷";
        			mPrice = 1000; //单位是分
            		break;
            	case 15:
        			payCode="P1507036J4";
        			mProps = "抽奖卷礼包";
        			mPrice = 600; //单位是分
            		break;
            	case 16:
        			payCode="P150703CA5";
        			mProps = "劲爆大礼包";
        			mPrice = 1000; //单位是分
        			
        			vcGold = 35000;
        			vcDiamond = 60;
            		break;
            	case 17:
        			payCode="P150703U96";
        			mProps = "战火物资包";
        			mPrice = 1000; //单位是分
            		break;
            	case 18:
        			payCode="17";
        			mProps = "激活关卡";
        			mPrice = 1600; //单位是分
            		break;
            	case 19:
        			payCode="P1507037Z7";
        			mProps = "立即使用炸弹";
        			mPrice = 600; //单位是分
            		break;
            	case 20:
        			payCode="P150703JY8";
        			mProps = "立即使用冷却";
        			mPrice = 600; //单位是分
            		break;
            	case 21:
        			payCode="P150703009";
        			mProps = "金币福利包";
        			mPrice = 600; //单位是分
        			vcGold = 12000;
        			vcNumber = 12000;
            		break;
            	case 22:
        			payCode="P150703750";
        			mProps = "满级M16突击步枪加10000金币";
        			mPrice = 1000; //单位是分
        			vcGold = 10000;
        			vcNumber = 10000;
            		break;
            	case 23:
        			payCode="P150703AG1";
        			mProps = "抽奖卷礼包-lv5";
        			mPrice = 1000; //单位是分
            		break;
            	}
            	
            	try{  
       		 	// The order id joins the stored item id and the current time; for example, id 3
       		 	// gives school-3- followed by the milliseconds. The charge request reports the
       		 	// price in yuan by integer division, so 600 fen becomes 6. requestPay then
       		 	// receives the price in fen, quantity 1, the code, the name, a time string and the
       		 	// item id.
       		 	java.util.Map<String, Object> params = new java.util.HashMap<String, Object>();  
 					// 获取不到订单号，自己生成一个
 					mOrder = "school-" + m_iPayId + "-" + System.currentTimeMillis();
 						
 					//TD 回调
 		    		TDGAVirtualCurrency.onChargeRequest(mOrder,  mProps, mPrice / 100, "CNY", vcNumber, "UUC");
       		 	// 调用 AppTache 发起支付
       		 	AppTache.requestPay(PayService.this,false, mPrice, 1, payCode, mProps, System.currentTimeMillis()+"", m_iPayId);
       		}
       		catch(Exception e)  
       		{  
       			// An exception from building or sending the request is only printed. Neither
       			// resultSuccess nor resultFail is called, so native code gets no outcome.
       			e.printStackTrace();
       		} 
            }
        		
        }
    };
	
	/**
	 * Always reports music as enabled.
	 */
	public static boolean isMusicEnabled(){
		
		return true;
	}
	
	public static void doActionFromCJJ(int action){
		
	}
	
	/**
	 * The mission id joins the three level numbers; for example, difficulty 1, big level 2 and
	 * small level 3 give LvDiff1_LvBig2_LvSmall3. The fail and finish methods build the same id,
	 * so analytics can pair a begin with its outcome.
	 */
	public static void sendMobStartLevel(int difficulty, int bigLevel, int smallLevel){
		
		String missionId = "LvDiff" + difficulty + "_LvBig" + bigLevel + "_LvSmall" + smallLevel;
		TDGAMission.onBegin(missionId);  
		
	}
	
	/**
	 * Reports the same mission id as a failure with a fixed detail text.
	 */
	public static void sendMobFailLevel(int difficulty, int bigLevel, int smallLevel){
		
		String missionId = "LvDiff" + difficulty + "_LvBig" + bigLevel + "_LvSmall" + smallLevel;
		TDGAMission.onFailed(missionId,"no detail");  
		
	}
	
	public static void sendMobFinishLevel(int difficulty, int bigLevel, int smallLevel){
		
		String missionId = "LvDiff" + difficulty + "_LvBig" + bigLevel + "_LvSmall" + smallLevel;
		TDGAMission.onCompleted(missionId);  
		
	}
	
	/**
	 * Forwards the item name, count and price to analytics as given.
	 */
	public static void sendMobBuy(String item, int number, double price){

	 	TDGAItem.onPurchase(item, number, price);  
	 	
	}
	
	/**
	 * Forwards only the item name and count to analytics.
	 */
	public static void sendMobUse(String item, int number, double price){

	 	TDGAItem.onUse(item, number);  
		
	}
	
}

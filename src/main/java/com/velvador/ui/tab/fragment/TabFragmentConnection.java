package com.velvador.ui.tab.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.zalvilor.base.generic.Holder;
import com.velvador.R;
import com.velvador.app.AppContext;
import com.velvador.bean.v1.UserBasicInfo;
import com.velvador.bean.v1.WifiSuccessRequest;
import com.velvador.bean.v1.WifiSuccessResponse;
import com.velvador.bean.v1.WifiWfsbRequest;
import com.velvador.bean.v1.WifiWfsbResponse;
import com.velvador.ui.AroundActivity;
import com.velvador.ui.PersonActivityActivity;
import com.velvador.ui.WifiPasswdDialog;
import com.velvador.ui.adapter.BaseListAdapter;
import com.velvador.ui.dialog.LoadingDialogUtil;
import com.velvador.ui.tab.base.XListFragmentBase;
import com.velvador.ui.widget.xlistview.ListItemBase;
import com.velvador.ui.widget.xlistview.SlideItemView;
import com.velvador.ui.widget.xlistview.ViewHolderBase;
import com.velvador.util.StringUtils;
import com.velvador.util.ToastUtil;
import com.velvador.util.wifi.WifiAdmin;
import com.velvador.util.wifi.WifiAdmin.WifiCipherType;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class TabFragmentConnection extends XListFragmentBase implements WifiPasswdDialog.PasswdListener, WifiAdmin.WifiStateListener {
	
	@ViewInject(id=R.id.common_header_title) TextView titleView;
	@ViewInject(id=R.id.common_header_sub_title) TextView subTitleView;

	public static class WifiEntry extends ListItemBase {
		public String ssid;
		public String bssid;
		public int rssi;
		public int authenicationResId;
		public boolean needPassword;
		public WifiAdmin.WifiCipherType cipherType;
		public String password;
		public ScanResult scanResult;
		public int shareFlag;
		public String tempPassword;
		public boolean passwordInvalid;
		public WifiWfsbResponse wifiData;
		
		public WifiEntry copy(){
			WifiEntry wifiEntry = new WifiEntry();
			wifiEntry.ssid = ssid;
			wifiEntry.bssid = bssid;
			wifiEntry.rssi = rssi;
			wifiEntry.authenicationResId = authenicationResId;
			wifiEntry.needPassword = needPassword;
			wifiEntry.cipherType = cipherType;
			wifiEntry.password = password;
			wifiEntry.scanResult = scanResult;
			wifiEntry.shareFlag = shareFlag;
			wifiEntry.tempPassword = tempPassword;
			wifiEntry.passwordInvalid = passwordInvalid;
			wifiEntry.wifiData = wifiData;
			
			return wifiEntry;
		}
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("apName:").append(ssid)
			.append("apMac:").append(bssid)
			.append("RSSI:").append(rssi)
			.append("icon:").append(authenicationResId)
			.append("needPasswd:").append(needPassword)
			.append("wifiCipherType:").append(cipherType)
			.append("password:").append(password == null ? null : "***")
			.append("scanResult:").append(scanResult)
			.append("scbz:").append(shareFlag)
			.append("temp_password:").append(tempPassword == null ? null : "***")
			.append("data:").append(wifiData);
			
			return sb.toString();
		}
	}

	public List<WifiEntry> wifiList = new ArrayList<WifiEntry>();
	private WifiAdmin wifiAdmin = null;
	private boolean hasPushUserInfo = false;
	private LocationClient locClient;
	private LocationReceiver myListener = new LocationReceiver();
	private MyLocationData locData = null;
	private boolean connectEnabled = true;
	private boolean pushEnabled = true;
	private String currentSsid = "";
	private WifiEntry sharedEntry = null;
	private WifiEntry pendingEntry = null;
	private Handler messageHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 4129: // report a successful wifi connection
				Log.d("atag", "3. Receive MSG_CALL_WIFI_SUCCESS Msg");
				if(locData != null){
					final WifiSuccessRequest request = (WifiSuccessRequest)msg.obj;
					if(request != null) {
						request.setLat(String.format("%f", locData.latitude));
						request.setLon(String.format("%f", locData.longitude));
						AppContext.getInstance().getDataManager().reportWifiConnection(
								request, 
								new Holder<WifiSuccessResponse>() {

									@Override
									public void setValue(WifiSuccessResponse response) {
										updateConnectTime(request.getWifi(), System.currentTimeMillis());
										ToastUtil.show(getHostContext(), "连接WiFi成功!");
										if(response != null && !StringUtils.isEmpty(response.getFxid())) {
											Message pushMsg = Message.obtain();
											pushMsg.what = 4128;
											pushMsg.obj = response.getFxid();
											if(!messageHandler.hasMessages(4128)){
												messageHandler.sendMessageDelayed(pushMsg, 1000);
											}
										}
									}

									@Override
									public void setError(String message) {
										ToastUtil.show(getHostContext(), message);
									}
									
								});
					}
				} else {
					// no location yet, retry later with a copy of the message being handled
					locClient.requestLocation();
					messageHandler.sendMessageDelayed(Message.obtain(msg), 3000);
				}
				
				break;
				
			case 4128: // show the user that shared the wifi
				String fxid = (String)msg.obj;
				if(fxid != null) {
					Intent intent = new Intent(getHostContext(), PersonActivityActivity.class);
					UserBasicInfo userInfo = new UserBasicInfo();
					userInfo.setAvatar("");
					userInfo.setNickname("Hi");
					userInfo.setUser_id(fxid);
					intent.putExtra("data", userInfo);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
				
				break;
			}
		}
		
		
	};
	@Override
	protected boolean prepareContent(Bundle savedInstanceState) {
		super.prepareContent(savedInstanceState);
		
		FinalActivity.initInjectedView(this, getView());
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		bindButtonClick(R.id.textview_view_circum);
		titleView.setText(R.string.app_name);
		subTitleView.setText(R.string.str_network_detected_click_to_connect);
		wifiAdmin = new WifiAdmin(getHostContext());
		
		return true;
	}
	
	@Override
	public void onRefresh() {
		refreshWifiScan();
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_connection_layout;
	}

	@Override
	protected void onContentReady(Bundle savedInstanceState) {
		listView.startRefresh();
		
		refreshHandler.sendEmptyMessageDelayed(RefreshHandler.MSG_REFRESH_DONE, 3000);
		
		startLocation();
	}

	@Override
	protected void onButtonClick(int id) {
		switch(id){
		case R.id.textview_view_circum:
			startActivity(new Intent(getHostContext(), AroundActivity.class));
			break;
		}
	}

	@Override
	public void onWifiStateChanged(int state) {
		switch(state){
		case WifiManager.WIFI_STATE_ENABLED:
			refreshWifiScan();
			break;
		}
	}

	@Override
	protected String getPageName() {
		return "TabFragmentService";
	}
	
	@Override
	protected BaseAdapter createAdapter() {
		return new WifiAdapter(getActivity(), wifiList);
	}

	public class LocationReceiver implements BDLocationListener{

		@Override
		public void onReceiveLocation(BDLocation location) {
			if(location != null){
				locData = new MyLocationData.Builder()
				.accuracy(location.getRadius())
				.direction(100).latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
				
				Log.d("ltag", "new location get!");
			}
		}

	}

	private void startLocation(){
		locClient = new LocationClient(getHostContext());
		locClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(15000);
		locClient.setLocOption(option);
		locClient.start();
	}

	@Override
	public void onWifiConnected() {
		refreshWifiScan();
		
		WifiInfo wifiInfo = wifiAdmin.getConnectionInfo();
		if(wifiInfo != null){
			String conSsid = wifiInfo.getSSID().replace("\"", "");
			LoadingDialogUtil.dismissDialog();
			
			do {
				//密码正确
				if(pendingEntry != null && !StringUtils.isEmpty(pendingEntry.ssid) && 
						pendingEntry.ssid.equals(conSsid)) {
					updateConnectTime(null, System.currentTimeMillis());
				} else {//未连接, 或密码错误
					if(pendingEntry != null && !StringUtils.isEmpty(pendingEntry.ssid) && 
							!pendingEntry.ssid.equals(conSsid)) {
						ToastUtil.show(getHostContext(), "Wifi密码错误, 请输入密码");
						pendingEntry.password = "";
						pendingEntry.tempPassword = null;
						pendingEntry.passwordInvalid = true;
						
						WifiPasswdDialog dialog = new WifiPasswdDialog(getHostContext());
						dialog.setConnection(pendingEntry);
						dialog.setPasswdListener(TabFragmentConnection.this);
						dialog.show();
						
						break;
					} 
				} 
				
				for(WifiEntry entry : wifiList){
					if(entry.ssid.equalsIgnoreCase(conSsid)){
						if(sharedEntry == null && pendingEntry != null && 
								!StringUtils.isEmpty(pendingEntry.ssid) && pendingEntry.ssid.equalsIgnoreCase(conSsid)) {
							WifiEntry connectionEntry = pendingEntry.copy();
							Log.d("dtag", "connected: " + connectionEntry.ssid + " bHasPushUserInfo:" + hasPushUserInfo + " data:" + connectionEntry.wifiData);
							
							WifiSuccessRequest request = new WifiSuccessRequest();
							request.setScbz(connectionEntry.shareFlag);
							request.setWifi(conSsid);
							request.setWfmac(connectionEntry.scanResult.BSSID);
							request.setWifipwd(connectionEntry.password);
							if(!messageHandler.hasMessages(4129)){
								Message msg = Message.obtain();
								msg.what = 4129;
								msg.obj = request;
								messageHandler.sendMessageDelayed(msg, 4000);
							}
						} else if(sharedEntry != null && !StringUtils.isEmpty(sharedEntry.ssid)){
							Log.d("dtag", "connected, my share: " + sharedEntry.ssid);
							sharedEntry.password = sharedEntry.tempPassword;
							WifiSuccessRequest request = new WifiSuccessRequest();
							request.setScbz(sharedEntry.shareFlag);
							request.setWifi(conSsid);
							request.setWfmac(sharedEntry.scanResult.BSSID);
							request.setWifipwd(sharedEntry.password);
							if(!messageHandler.hasMessages(4129)){
								Message msg = Message.obtain();
								msg.what = 4129;
								msg.obj = request;
								messageHandler.sendMessageDelayed(msg, 4000);
							}
						}
						break;
					}
				}
				pendingEntry = null; // answered: a later join of another network is no wrong password
				sharedEntry = null;
			} while (false);
		}
	}

	@Override
	public void onWifiDisconnected() {
		refreshWifiScan();
	}

	@Override
	public void onWrongPassword() {
		if(pendingEntry == null) return; // no attempt of ours: e.g. a saved network failed
		ToastUtil.show(getHostContext(), "密码错误!");
		refreshWifiScan();
		
		pendingEntry.password = "";
		pendingEntry.tempPassword = null;
		pendingEntry.passwordInvalid = true;
		
		WifiPasswdDialog dialog = new WifiPasswdDialog(getHostContext());
		dialog.setConnection(pendingEntry);
		dialog.setPasswdListener(TabFragmentConnection.this);
		dialog.show();
		
	}

	@Override
	public void onPasswdConfirm(WifiEntry entry, String passwd) {
		Log.d("dtag", String.format("%s-%s-%s", entry.ssid, entry.bssid, entry.cipherType.name()));
		
		LoadingDialogUtil.showDialog(getHostContext(), "连接中", true);
		wifiAdmin.connect(entry.ssid, passwd, entry.cipherType);
		hasPushUserInfo = false;
		entry.tempPassword = passwd;
		sharedEntry = entry.copy();
		
	}
	
	@Override
	public void onDestroy() {
		wifiAdmin.release();
		locClient.stop();
		messageHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		Time now = new Time("GMT+8");
		now.setToNow();
		// only usable until the end of June 2016 (Time.month is zero-based)
		if(!(now.year < 2016 || (now.year <= 2016 && now.month <= 5 && now.monthDay <= 31))) return;
		
		final WifiEntry entry = (WifiEntry)parent.getItemAtPosition(position);
		Log.d("dtag", entry.toString());
		WifiWfsbRequest request = new WifiWfsbRequest();
		request.setWifi(entry.ssid);
		request.setWfmac(entry.bssid);
		LoadingDialogUtil.showDialog(getHostContext(), "连接中", true);
		AppContext.getInstance().getDataManager().recognizeWifi(
				request, 
				new Holder<WifiWfsbResponse>() {

					@Override
					public void setValue(WifiWfsbResponse response) {
						entry.shareFlag = response.getScbz();
						entry.wifiData = response;
						
						if(response.getScbz() == 1) {
							entry.password = response.getWifipwd();
							connectWifi(entry);
						} else {
							connectWifi(entry);
						}
						
					}

					@Override
					public void setError(String message) {
						LoadingDialogUtil.dismissDialog();
						ToastUtil.show(getHostContext(), "网络异常, 请稍后再试!");
					}
					
				});
	}

	private void connectWifi(WifiEntry entry){
		pendingEntry = entry.copy();
		currentSsid = wifiAdmin.getCurrentSsid();
		
		entry.tempPassword = null;
		if(entry.cipherType == WifiCipherType.WIFICIPHER_NOPASS){
			wifiAdmin.connect(entry.ssid, "", WifiCipherType.WIFICIPHER_NOPASS);
			hasPushUserInfo = false;
			if(entry.wifiData.getScbz() == 0) {
				sharedEntry = entry.copy();
			} else {
				sharedEntry = null;
			}
		} else {
			if(StringUtils.isEmpty(entry.password)){
				LoadingDialogUtil.dismissDialog();
				WifiPasswdDialog dialog = new WifiPasswdDialog(getHostContext());
				dialog.setConnection(entry);
				dialog.setPasswdListener(this);
				dialog.show();
			} else {
				wifiAdmin.connect(entry.ssid, entry.password, entry.cipherType);
				hasPushUserInfo = false;
				sharedEntry = null;
			}
			
		}
	}
	
	private void updateConnectTime(String ssid, long timeStamp){
		AppContext.getInstance().setInitialized(true);
	}

	private List<ScanResult> removeDuplicateSsids(List<ScanResult> scanResults){
		List<ScanResult> list = new ArrayList<ScanResult>();
		
		for(ScanResult scanResult : scanResults){
			boolean dup = false;
			for(ScanResult t : list){
				if(t.SSID.equalsIgnoreCase(scanResult.SSID)){
					dup = true;
					break;
				}
			}
			if(!dup) list.add(scanResult);
		}
		
		return list;
	}

	private void updateWifiList(List<ScanResult> scanResults){
		wifiList.clear();
		
		List<ScanResult> list = removeDuplicateSsids(scanResults);
		WifiInfo wifiInfo = wifiAdmin.getConnectionInfo();
		for(ScanResult scanResult : list){
			WifiEntry entry = new WifiEntry();
			entry.ssid = scanResult.SSID;
			entry.bssid = scanResult.BSSID;
			entry.rssi = scanResult.level;
			entry.cipherType = WifiAdmin.getCipherType(scanResult.capabilities);
			entry.scanResult = scanResult;
			entry.passwordInvalid = false;
			
			do {
				if (wifiInfo != null
						&& wifiInfo.getSSID()
								.replace("\"", "")
								.compareToIgnoreCase(entry.ssid) == 0
						&& AppContext.getInstance().isInitialized()) {
					entry.authenicationResId = R.drawable.ic_wifi_connected;
					break;
				}
				
				// 无锁的, 可以直接连接
				if (entry.cipherType == WifiCipherType.WIFICIPHER_NOPASS) {
					entry.authenicationResId = R.drawable.ic_wifi_can_connect;
					break;
				}
				//待输入密码的或者密码错误的
				if (StringUtils.isEmpty(entry.password)) {
					entry.authenicationResId = R.drawable.ic_wifi_no_password;
				} else {
					entry.authenicationResId = R.drawable.ic_wifi_can_connect;
				}
				
				
			}while(false);
			
			if(!StringUtils.isEmpty(entry.ssid))
				wifiList.add(entry);
		}
		sendRefreshFinished();
		listAdapter.notifyDataSetChanged();
	}

	@Override
	public void onScanResults(List<ScanResult> scanResults) {
		updateWifiList(scanResults);
	}
	
	private void refreshWifiScan(){
		if(wifiAdmin != null && wifiAdmin.isWifiEnabled()){
			wifiAdmin.startScan();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		wifiAdmin.register(this);
	}

	@Override
	public void onStop() {
		wifiAdmin.unregister();
		super.onStop();
	}

	private class WifiAdapter extends BaseListAdapter<WifiEntry> {

		public WifiAdapter(Context context, List<WifiEntry> list) {
			super(context, list);
		}

		@Override
		public View createItemView(LayoutInflater inflater, int position, View convertView, ViewGroup parent) {
			WifiViewHolder viewHolder = null;
			SlideItemView slideView = (SlideItemView)convertView;
			if(slideView == null){
				View itemView = inflater.inflate(R.layout.list_item_connection_layout, null);
				slideView = new SlideItemView(getHostContext());
				slideView.setContentView(itemView);
				
				viewHolder = new WifiViewHolder(slideView);
				slideView.setOnSlideListener(TabFragmentConnection.this);
				slideView.setTag(viewHolder);
			} else {
				viewHolder = (WifiViewHolder)slideView.getTag();
			}
			
			WifiEntry data = wifiList.get(position);
			data.slideView = slideView;
			data.slideView.reset();
			setHtmlText(viewHolder.nameView, data.ssid);
			
			viewHolder.authView.setBackgroundResource(data.authenicationResId);
			
			return slideView;
		}

		private class WifiViewHolder extends ViewHolderBase{

			@ViewInject(id=R.id.tv_ap_name) 
			TextView nameView;
			
			@ViewInject(id=R.id.tv_auth)
			TextView authView;
			
			WifiViewHolder(View view){
				super(view);
				FinalActivity.initInjectedView(this, view);
			}
		
		}

	}
}

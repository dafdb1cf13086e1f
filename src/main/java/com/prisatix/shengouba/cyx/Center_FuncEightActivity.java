package com.prisatix.shengouba.cyx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.prisatix.adapter.Cen_NoticeAdapter;
import com.prisatix.eneity.NoticeInfo;
import com.prisatix.help.SharePreferenceUtil;
import com.prisatix.pub.ConstantsPub;
import com.prisatix.pub.NewWork;

import java.util.ArrayList;

import org.json.JSONObject;

public class Center_FuncEightActivity extends Activity implements OnClickListener, OnItemClickListener {

    private RelativeLayout returnBtn;
    private Button noticeBtn,messBtn;
    private LinearLayout lin;
    private TextView text1,text2,text3;
    private LinearLayout winmessLin,deliverLin,cusserLin;
    private PullToRefreshListView messList;
    Cen_NoticeAdapter cen_NoticeAdapter;
    private int count;
    private int totalpage;
    ProgressDialog progressDialog;
    String userMsg;
    ArrayList<NoticeInfo> nInfoList=new ArrayList<NoticeInfo>();
	ArrayList<NoticeInfo> nInfoListOne=new ArrayList<NoticeInfo>();
	private int pagenow = 1;
    private int pagesize = 10;
    String textnums1,textnums2,textnums3;
    Intent intent=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.center_func_eight);
        init();
        if(NewWork.isNetworkAvailable(Center_FuncEightActivity.this)){
            	gainNoticeList();
               }else{
               	messList.onRefreshComplete();
               	Toast.makeText(Center_FuncEightActivity.this, "请打开网络", Toast.LENGTH_SHORT).show();
               }
	}
	
	public void init(){
		returnBtn=findViewById(R.id.returnBtn);
		noticeBtn=findViewById(R.id.noticeBtn);
		messBtn=findViewById(R.id.messBtn);
		returnBtn.setOnClickListener(this);
		noticeBtn.setOnClickListener(this);
		messBtn.setOnClickListener(this);
		lin=findViewById(R.id.lin);
		text1=findViewById(R.id.text1);
		text2=findViewById(R.id.text2);
		text3=findViewById(R.id.text3);
		winmessLin=findViewById(R.id.winmessLin);
		deliverLin=findViewById(R.id.deliverLin);
		cusserLin=findViewById(R.id.cusserLin);
		winmessLin.setOnClickListener(this);
		deliverLin.setOnClickListener(this);
		cusserLin.setOnClickListener(this);
        messList=findViewById(R.id.messList);
        messList.setMode(Mode.BOTH);
        cen_NoticeAdapter=new Cen_NoticeAdapter(Center_FuncEightActivity.this,nInfoList);
        messList.setAdapter(cen_NoticeAdapter);
        messList.setOnItemClickListener(this);
        messList.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
		                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
		          refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		          pagenow=1;
		          gainNoticeList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// fewer items than a page means there is nothing more to load
				if (pagesize > count) {
	                  messList.onRefreshComplete();
	              } else {
	                  pagenow += 1;
	                 gainNoticeList();
	              }
			}
        });
	}
	
	@Override
    protected void onStart() {
        super.onStart();
        gainMessNum();
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i=new Intent(Center_FuncEightActivity.this,Center_NoticeWebActivity.class);
        i.putExtra("noticeInfo", nInfoList.get(position - ((ListView) parent).getHeaderViewsCount()));
        startActivity(i);
	}

	@Override
	public void onClick(View v) {
		String memberId = SharePreferenceUtil.getFromSP(Center_FuncEightActivity.this, "memberId");
		switch (v.getId()) {
		case R.id.returnBtn:
			this.finish();
			break;
			
		case R.id.noticeBtn:
			messList.setVisibility(View.VISIBLE);
			lin.setVisibility(View.GONE);
			noticeBtn.setTextColor(getResources().getColor(R.color.darkRed));
			noticeBtn.setBackgroundColor(getResources().getColor(R.color.white));
			messBtn.setTextColor(getResources().getColor(R.color.white));
			messBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
			break;
			
		case R.id.messBtn:
			messList.setVisibility(View.GONE);
			lin.setVisibility(View.VISIBLE);
			noticeBtn.setTextColor(getResources().getColor(R.color.white));
			noticeBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
			messBtn.setTextColor(getResources().getColor(R.color.darkRed));
			messBtn.setBackgroundColor(getResources().getColor(R.color.white));
			break;
			
		case R.id.winmessLin:
			if (memberId == null || "".equals(memberId)) {
				intent=new Intent(Center_FuncEightActivity.this,Center_LoginActivity.class);
				startActivity(intent);
			} else {
				intent = new Intent(Center_FuncEightActivity.this,Center_MessListActivity.class);
				intent.putExtra("typeId", "1");
				startActivity(intent);
			}
			break;
			
		case R.id.deliverLin:
			if (memberId == null || "".equals(memberId)) {
				intent=new Intent(Center_FuncEightActivity.this,Center_LoginActivity.class);
				startActivity(intent);
			} else {
				intent = new Intent(Center_FuncEightActivity.this,Center_MessListActivity.class);
				intent.putExtra("typeId", "2");
				startActivity(intent);
			}
			break;
			
		case R.id.cusserLin:
			if (memberId == null || "".equals(memberId)) {
				intent=new Intent(Center_FuncEightActivity.this,Center_LoginActivity.class);
				startActivity(intent);
			} else {
				intent = new Intent(Center_FuncEightActivity.this,Center_MessListActivity.class);
				intent.putExtra("typeId", "3");
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}
	
	 public void gainNoticeList() {
	        if (pagenow == 1) {
	           nInfoListOne.clear();
	           nInfoList.clear();
	        }
	        RequestParams params = new RequestParams();
	         params.addBodyParameter("Page", pagenow+"");
	         params.addBodyParameter("Rows", pagesize+"");
	         HttpUtils http = new HttpUtils();
	         String url = ConstantsPub.SERVERURL + "news/info/announcelist.ashx";
	         http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
	             @Override
	             public void onSuccess(ResponseInfo<String> responseInfo) {
	                 Log.e("httpResult===公告列表", url + "\n" + responseInfo.result);
	                 try {
	                     JSONObject json = new JSONObject(responseInfo.result);
	                     int res = json.getInt("res");
	                     if (!"".equals(responseInfo.result)) {
	                         if (res == 1) {
	                        	 count=json.getInt("Count");
		                         if(count>0){
		                        	 String elements = json.getString("Elements");
		                        	 JsonArray elementsArray = (JsonArray) ConstantsPub.parser.parse(elements);
		                        	 nInfoListOne=ConstantsPub.gson.fromJson(elementsArray,new TypeToken<ArrayList<NoticeInfo>>(){}.getType()); 
		                         }else{
		                        	 nInfoListOne.clear();
		                         }
	                             handler.sendEmptyMessage(1001);
	                         }else {
	                        	 userMsg = json.getString("msg");
	                        	 handler.sendEmptyMessage(1002);
	                         }
	                     } else {
	                         handler.sendEmptyMessage(100);
	                     }
	                 } catch (Exception e) {
	                     e.printStackTrace();
	                     handler.sendEmptyMessage(100);
	                 }
	             }
	
	             @Override
	             public void onFailure(HttpException error, String msg) {
	                 userMsg = msg;
	                 handler.sendEmptyMessage(1002);
	             }
	         });
	     }
	 
	 public void gainMessNum() {
	        RequestParams params = new RequestParams();
	        params.addBodyParameter("Account_id",SharePreferenceUtil.getFromSP(Center_FuncEightActivity.this, "memberId"));
	         HttpUtils http = new HttpUtils();
	         String url = ConstantsPub.SERVERURL + "news/action/newselect.ashx";
	         http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
	             @Override
	             public void onSuccess(ResponseInfo<String> responseInfo) {
	                 Log.e("httpResult===公告列表", url + "\n" + responseInfo.result);
	                 try {
	                     JSONObject json = new JSONObject(responseInfo.result);
	                     int res = json.getInt("res");
	                     if (!"".equals(responseInfo.result)) {
	                         if (res == 1) {
	                        	 textnums1 = json.getString("GainNewCount");
	                        	 textnums2 = json.getString("DeliverNewCount");
	                        	 textnums3 = json.getString("FeedBackNewCount");
	                        	 handler.sendEmptyMessage(1003);
	                         }else {
	                        	 userMsg = json.getString("msg");
	                        	 handler.sendEmptyMessage(1002);
	                         }
	                     } else {
	                         handler.sendEmptyMessage(100);
	                     }
	                 } catch (Exception e) {
	                     e.printStackTrace();
	                 }
	             }
	
	             @Override
	             public void onFailure(HttpException error, String msg) {
	             }
	         });
	     }
	
	Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(progressDialog != null)
			{
				progressDialog.cancel();
			}
			messList.onRefreshComplete();
			switch (msg.what) {
			case 1003:
				if("0".equals(textnums1)){
	        		text1.setText("中奖消息");
	        	}else{
	        		text1.setText("中奖消息（"+textnums1+"）");
	        	}
				if("0".equals(textnums2)){
	        		text2.setText("发货消息");
	        	}else{
	        		text2.setText("发货消息（"+textnums2+"）");
	        	}
	        	if("0".equals(textnums3)){
	        		text3.setText("客服消息");
	        	}else{
	        		text3.setText("客服消息（"+textnums3+"）");
	        	}
				break;
			case 1001:
				nInfoList.addAll(nInfoListOne);
                cen_NoticeAdapter.notifyDataSetChanged();
				break;
			case 1002:
				Toast.makeText(Center_FuncEightActivity.this, userMsg, Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		}
		
	};
}

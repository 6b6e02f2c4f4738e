/*
 * Runs a contact page: it shows company details fetched from a web service, opens the company's
 * social pages in a browser and posts a message form. onCreate creates a private bus, registers
 * this fragment on it and requests the company info. handleWebServiceData receives either a
 * VolleyError or an ArrayMap holding a Firma under "FirmaInfo", fills the text views and keeps the
 * Firma for onClick's social links. The message form does not use the bus: onClick builds a Volley
 * POST request, adds it to the application-wide queue and reports the outcome with toasts.
 */
package com.taldavex.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.taldavex.ApplicationController;
import com.taldavex.R;
import com.taldavex.WebServiceController;
import com.taldavex.pojo.Firma;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUsFragment extends Fragment implements View.OnClickListener{

	/**
	 * The four form fields; each must be non-empty before a message is sent.
	 */
	EditText adSoyadED;
	EditText emailED;
	EditText konuED;
	EditText mesajED;
	Button mesajGonder;
	
	TextView statusTV;
	ProgressBar loadingBar;
	LinearLayout contentLayout;
	
	TextView firmaAdi;
	TextView firmaAdres;
	TextView firmaTelefon;
	TextView firmaFax;
	TextView firmaEmail;

	ImageButton facebookButton;
	ImageButton twitterButton;
	ImageButton youtubeButton;
	ImageButton instragramButton;
	ImageButton googleplusButton;

	private WebServiceController webServiceController;
	/**
	 * Private to this fragment and passed to WebServiceController, so the company info reaches
	 * handleWebServiceData through it.
	 */
	private Bus eventBus;
	
	/**
	 * Stays null until FirmaInfo arrives; until then a social button shows its "not found" toast.
	 */
	Firma currentFirma;
	
	
	/**
	 * Finds every view and makes this fragment the click listener for the five social buttons and
	 * the send button; onClick tells them apart by view id.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_contactus, container, false);
		
		adSoyadED = (EditText) view.findViewById(R.id.adSoyadED);
		emailED = (EditText) view.findViewById(R.id.emailED);
		konuED = (EditText) view.findViewById(R.id.konuED);
		mesajED = (EditText) view.findViewById(R.id.mesajED);
		
		mesajGonder = (Button) view.findViewById(R.id.mesajGonder);
		
		statusTV = (TextView) view.findViewById(R.id.statusTV);
		loadingBar = (ProgressBar) view.findViewById(R.id.loadingBar);
		contentLayout = (LinearLayout) view.findViewById(R.id.contentLayout);
		
		firmaAdi = (TextView) view.findViewById(R.id.firmaAdi);
		firmaAdres = (TextView) view.findViewById(R.id.firmaAdres);
		firmaTelefon = (TextView) view.findViewById(R.id.firmaTelefon);
		firmaFax = (TextView) view.findViewById(R.id.firmaFax);
		firmaEmail = (TextView) view.findViewById(R.id.firmaEmail);
		
		facebookButton = (ImageButton) view.findViewById(R.id.facebookButton);
		twitterButton = (ImageButton) view.findViewById(R.id.twitterButton);
		youtubeButton = (ImageButton) view.findViewById(R.id.youtubeButton);
		instragramButton = (ImageButton) view.findViewById(R.id.instragramButton);
		googleplusButton = (ImageButton) view.findViewById(R.id.googleplusButton);
		
		facebookButton.setOnClickListener(this);
		twitterButton.setOnClickListener(this);
		youtubeButton.setOnClickListener(this);
		instragramButton.setOnClickListener(this);
		googleplusButton.setOnClickListener(this);
		mesajGonder.setOnClickListener(this);
		
		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		eventBus = new Bus();
		eventBus.register(this);
		webServiceController = new WebServiceController(getActivity(), eventBus);
		// Only the company info goes through the controller and bus; message sending uses its own
		// request in onClick.
		webServiceController.getFirmaInfo("http://newsportal.example/webservices/getfirmainfo.php");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		eventBus.unregister(this);
	}
	
	@Override
	public void onClick(View v) {
		// Each social case opens a page only when currentFirma has arrived and its value is
		// non-empty; otherwise it shows that network's "not found" toast.
		switch (v.getId()) {
		case R.id.facebookButton:
			if(currentFirma != null && !TextUtils.isEmpty(currentFirma.getFirmaFacebook())){
				// Facebook and Twitter hold only an account name, which is appended to the site
				// address, while YouTube, Google+ and Instagram values are opened as full
				// addresses, as they are.
				browserIntent("https://www.facebook.com/" + currentFirma.getFirmaFacebook());
			}else{
				Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.facebook_bulunamadi), Toast.LENGTH_SHORT).show();
			}
			break;
			
		case R.id.twitterButton:
			if(currentFirma != null && !TextUtils.isEmpty(currentFirma.getFirmaTwitter())){
				browserIntent("https://twitter.com/" + currentFirma.getFirmaTwitter());
			}else{
				Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.twitter_bulunamadi), Toast.LENGTH_SHORT).show();
			}
			break;
			
		case R.id.youtubeButton:
			if(currentFirma != null && !TextUtils.isEmpty(currentFirma.getFirmaYoutube())){
				browserIntent(currentFirma.getFirmaYoutube());
			}else{
				Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.youtube_bulunamadi), Toast.LENGTH_SHORT).show();
			}
			break;
			
		case R.id.googleplusButton:
			if(currentFirma != null && !TextUtils.isEmpty(currentFirma.getGooglePlus())){
				browserIntent(currentFirma.getGooglePlus());
			}else{
				Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.googleplay_bulunamadi), Toast.LENGTH_SHORT).show();
			}
			break;
			
		case R.id.instragramButton:
			if(currentFirma != null && !TextUtils.isEmpty(currentFirma.getInstragram())){
				browserIntent(currentFirma.getInstragram());
			}else{
				Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.instragram_bulunamadi), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.mesajGonder:
			// Read now and captured as finals because getParams runs later, when Volley builds the
			// request body.
			final String adSoyad = adSoyadED.getText().toString();
			final String emailAdres = emailED.getText().toString();
			final String konu = konuED.getText().toString();
			final String mesaj = mesajED.getText().toString();
			
			// TextUtils.isEmpty is true only for null or "", so a field holding only spaces passes
			// this check.
			if(!TextUtils.isEmpty(adSoyad) && !TextUtils.isEmpty(emailAdres) && !TextUtils.isEmpty(konu) && !TextUtils.isEmpty(mesaj)){
				if(isValidEmailAddress(emailAdres)){
					// The answer may come after the user has left this page, so it is shown
					// through the application.
					final Context context = getActivity().getApplicationContext();
					StringRequest postRequest = new StringRequest(
							Request.Method.POST,
							"http://newsportal.example/webservices/mesajgonder.php",
							new Response.Listener<String>() {

								@Override
								public void onResponse(String response) {
									try {
										// Expects a JSON body with a "result" value; org.json's
										// getString also returns a numeric value as text, so both
										// "1" and 1 count as success. A body that is not JSON or
										// lacks "result" throws JSONException and shows the
										// failure toast.
										String result = new JSONObject(response).getString("result");
										if(Integer.valueOf(result) == 1){
											Toast.makeText(context,  context.getResources().getString(R.string.mesaj_basarili), Toast.LENGTH_SHORT).show();
										}else{
											Toast.makeText(context,  context.getResources().getString(R.string.mesaj_basarisiz), Toast.LENGTH_SHORT).show();
										}
									} catch (JSONException e) {
										Toast.makeText(context, context.getResources().getString(R.string.mesaj_basarisiz), Toast.LENGTH_SHORT).show();
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									// Network and HTTP errors show the server-problem toast
									// instead of the send-failure one.
									Toast.makeText(context, context.getResources().getString(R.string.sunucu_problemi), Toast.LENGTH_SHORT).show();
								}
							}) {

						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params = new HashMap<String, String>();
							params.put("adSoyad", adSoyad);
							params.put("emailAdres", emailAdres);
							params.put("konu", konu);
							params.put("mesaj", mesaj);

							return params;
						}
					};
					// Sent on the application's shared queue, so the reply comes to the listeners
					// above and not through this fragment's bus.
					ApplicationController.getInstance().addToRequestQueue(postRequest);
				}else{
					Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.gecerli_eposta), Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.bosalan_birakmayin), Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
		
	}
	
	public static boolean isValidEmailAddress(String email) {
		String ePattern = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";
		java.util.regex.Pattern p = java.util.regex.Pattern.compile(ePattern);
		java.util.regex.Matcher m = p.matcher(email);
		return m.matches();
	}

	/**
	 * Hands the address to whatever app handles ACTION_VIEW for it; startActivity throws
	 * ActivityNotFoundException when no app can handle it.
	 */
	private void browserIntent(String url){
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}
	
	@Subscribe
	public void handleWebServiceData(Object object){
		if(object instanceof VolleyError){
			statusTV.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.INVISIBLE);
			statusTV.setText(getActivity().getResources().getString(R.string.sunucu_problemi));
		} else if (object instanceof ArrayMap){
			@SuppressWarnings("unchecked")
			ArrayMap<String, Firma> arrayMap = (ArrayMap<String, Firma>)object;
			// Only a present "FirmaInfo" entry reveals the content; otherwise the unknown-problem
			// text is shown.
			if(arrayMap.get("FirmaInfo") != null){
				// Kept for onClick, which reads the social values from it.
				currentFirma = arrayMap.get("FirmaInfo");
				
				contentLayout.setVisibility(View.VISIBLE);
				loadingBar.setVisibility(View.INVISIBLE);
				
				firmaAdi.setText(currentFirma.getFirmaAdi());
				firmaAdres.setText(currentFirma.getFirmaAdres());
				firmaEmail.setText(currentFirma.getFirmaMail());
				firmaTelefon.setText(currentFirma.getFirmaTel());
				firmaFax.setText(currentFirma.getFirmaFax());
			}else{
				statusTV.setVisibility(View.VISIBLE);
				loadingBar.setVisibility(View.INVISIBLE);
				statusTV.setText(getActivity().getResources().getString(R.string.bilinmeyen_problem));
			}
		}
	}
}

/*
 * Fetches news, categories, galleries, columnists, articles, company details and an ad code from
 * JSON web services and turns each reply into app objects. Every public method builds one Volley
 * request, parses the reply in its listener and hands the request to the queue held by
 * ApplicationController, so the method returns at once and its result arrives later on the event
 * bus. Results are announced in two ways: the category, headline and breaking-news lists and the
 * ad code are stored in the shared data model and then a plain String event is posted, while the
 * rest are posted as a one-entry ArrayMap whose key names the result. Network failures and JSON
 * parse failures are posted on the same bus instead of being thrown, and the news replies all
 * share one item parser.
 */
package com.taldavex;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.taldavex.pojo.Firma;
import com.taldavex.pojo.Haber;
import com.taldavex.pojo.HaberKategori;
import com.taldavex.pojo.Kategori;
import com.taldavex.pojo.Makale;
import com.taldavex.pojo.Photo;
import com.taldavex.pojo.PhotoGallery;
import com.taldavex.pojo.Video;
import com.taldavex.pojo.Yazar;
import com.taldavex.pojo.Yorum;
import com.squareup.otto.Bus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-request state in fields, so one instance can start several requests at once; each
 * reply is handled by its own anonymous listener, which reads only the bus field.
 */
public class WebServiceController {

    private Context context;
    /**
     * Every success, parse-failure and network-failure event goes through this bus. Otto routes an
     * event by its runtime class and that class's supertypes, so subscribers are picked by the
     * type of what is posted: String, ArrayMap, VolleyError and so on.
     */
    private Bus eventBus;

    /**
     * Uses the application-wide event bus for success and error events.
     */
    public WebServiceController (Context context) {
        this.context = context;
        // The bus is looked up once, here, so ApplicationController must already return its
        // instance and bus when a controller is built.
        eventBus = ApplicationController.getInstance().getEventBus();
    }

    /**
     * Lets the caller choose the bus for success and error events.
     */
    public WebServiceController (Context context, Bus eventBus) {
        this.context = context;
        // Requests still go through ApplicationController's shared queue; only the resulting
        // events are sent to the given bus.
        this.eventBus = eventBus;
    }

    /**
     * Kategori listesini web servisden getiren method
     *
     * @param categoryListUrl kategori listesinin alýnacaðý web servis url'i
     */
    public void getCategoryList (String categoryListUrl) {
        // A JsonArrayRequest built with just a URL and two listeners is a GET whose reply must be
        // a top-level JSON array; a reply that is not one fails inside Volley and reaches the
        // error listener, never onResponse.
        JsonArrayRequest req = new JsonArrayRequest(categoryListUrl,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse (JSONArray response) {
                        ArrayList<HaberKategori> kategoriList = new ArrayList<>();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                // getString also accepts a JSON number, so the Id may arrive as 7
                                // or as "7"; either way Integer.valueOf turns the text into 7.
                                int kategoriId = Integer.valueOf(response.getJSONObject(i).getString("Id"));
                                String kategoriAdi = response.getJSONObject(i).getString("Baslik");
                                // Boolean.valueOf is true only for the text true in any letter
                                // case, so "True" gives true while "1" or "yes" give false, and
                                // the SubCategories key is then not read.
                                boolean isHaveSub = Boolean.valueOf(response.getJSONObject(i).getString("isHaveSub"));
                                boolean isSub=Boolean.valueOf(response.getJSONObject(i).getString("isSub"));

                                // Only the first letter is upper-cased and the rest is kept, so
                                // "spor haberleri" is stored as "Spor haberleri". toUpperCase
                                // follows the device's default locale, so a leading i can become a
                                // dotted or dotless capital depending on it.
                                kategoriList.add(new HaberKategori(kategoriId, kategoriAdi.substring(0, 1).toUpperCase() + kategoriAdi.substring(1, kategoriAdi.length()), isSub));

                                // Sub-categories are added right after their parent, giving one
                                // flat list in parent-then-children order; a child's own isHaveSub
                                // is never read, so only one level of nesting is taken.
                                if (isHaveSub) {
                                    // When isHaveSub is true the SubCategories array must be
                                    // present, otherwise getJSONArray throws and the whole reply
                                    // becomes a parse failure.
                                    JSONArray subArray = response.getJSONObject(i).getJSONArray("SubCategories");
                                    for(int j=0;j<subArray.length();j++){
                                        int subKategoriId = Integer.valueOf(subArray.getJSONObject(j).getString("Id"));
                                        String subKategoriAdi = subArray.getJSONObject(j).getString("Baslik");
                                        boolean subIsSub = Boolean.valueOf(subArray.getJSONObject(j).getString("isSub"));
                                        kategoriList.add(new HaberKategori(subKategoriId, subKategoriAdi.substring(0, 1).toUpperCase() + subKategoriAdi.substring(1, subKategoriAdi.length()), subIsSub));
                                    }
                                }
                            }
                            // The data model is written only after the whole array has parsed, so
                            // a failure part way leaves the model holding what it held before this
                            // reply.
                            ApplicationController.getInstance().getDataModel().setKategoriList(kategoriList);
                            // Posted after the list is stored, so a subscriber that reacts to
                            // "Kategori" by reading the data model sees the new list.
                            eventBus.post("Kategori");
                        } catch (JSONException error) {
                            // ParseError is a VolleyError, so the subscriber that handles network
                            // failures also receives parse failures.
                            eventBus.post(new ParseError(error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse (VolleyError error) {
                // Connection failures, timeouts and error HTTP statuses arrive here as VolleyError
                // subclasses and are passed on unchanged.
                eventBus.post(error);
            }
        });

        // Without this call the request is never sent; the listeners above run only once the queue
        // delivers a reply.
        ApplicationController.getInstance().addToRequestQueue(req);
    }

    /**
     * Manþet haberlerini getiren method
     */
    public void getMansetHaberList (String mansetHaberUrl, int limit) {
        // ?limit= opens the query string, so the base URL is expected to have none of its own;
        // with limit 5 the request goes to the base URL followed by ?limit=5.
        JsonArrayRequest req = new JsonArrayRequest(mansetHaberUrl+"?limit="+limit,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse (JSONArray response) {
                        ArrayList<Haber> mansetHaberList = new ArrayList<>();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                // Each element goes through getHaberFromJsonObject; one bad
                                // element throws out of the loop, so no partial list is stored.
                                mansetHaberList.add(getHaberFromJsonObject(response.getJSONObject(i)));
                            }
                            // Stored before "Manset" is posted, in the same order as the category
                            // list.
                            ApplicationController.getInstance().getDataModel().setMansetHaberList(mansetHaberList);
                            eventBus.post("Manset");
                        } catch (JSONException error) {
                            eventBus.post(new ParseError(error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse (VolleyError error) {
                eventBus.post(error);
            }
        });
        ApplicationController.getInstance().addToRequestQueue(req);
    }

    /**
     * Son dakika haberlerini getiren method
     */
    public void getSonDakikaHaberList (String sonDakikaHaberUrl, int limit) {
        // Same flow as getMansetHaberList, but the list goes to setSonDakikaHaberList and the
        // event is "SonDakika".
        JsonArrayRequest req = new JsonArrayRequest(sonDakikaHaberUrl+"?limit="+limit,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse (JSONArray response) {
                        ArrayList<Haber> sonDakikaHaberList = new ArrayList<>();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                sonDakikaHaberList.add(getHaberFromJsonObject(response.getJSONObject(i)));
                            }
                            ApplicationController.getInstance().getDataModel().setSonDakikaHaberList(sonDakikaHaberList);
                            eventBus.post("SonDakika");
                        } catch (JSONException error) {
                            eventBus.post(new ParseError(error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse (VolleyError error) {
                eventBus.post(error);
            }
        });
        ApplicationController.getInstance().addToRequestQueue(req);
    }

    /**
     * Kategori listesini web servisden getiren method
     *
     * @param categoryListUrl kategori listesinin alýnacaðý web servis url'i
     */
    public void refreshCategoryList (String categoryListUrl) {
        // Builds the same request, stores the list with the same setter and posts the same
        // "Kategori" event as getCategoryList, so subscribers get no sign of whether a first load
        // or a refresh produced it.
        JsonArrayRequest req = new JsonArrayRequest(categoryListUrl,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse (JSONArray response) {
                        ArrayList<HaberKategori> kategoriList = new ArrayList<>();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                int kategoriId = Integer.valueOf(response.getJSONObject(i).getString("Id"));
                                String kategoriAdi = response.getJSONObject(i).getString("Baslik");
                                boolean isHaveSub = Boolean.valueOf(response.getJSONObject(i).getString("isHaveSub"));
                                boolean isSub=Boolean.valueOf(response.getJSONObject(i).getString("isSub"));

                                kategoriList.add(new HaberKategori(kategoriId, kategoriAdi.substring(0, 1).toUpperCase() + kategoriAdi.substring(1, kategoriAdi.length()), isSub));

                                if (isHaveSub) {
                                    JSONArray subArray = response.getJSONObject(i).getJSONArray("SubCategories");
                                    for(int j=0;j<subArray.length();j++){
                                        int subKategoriId = Integer.valueOf(subArray.getJSONObject(j).getString("Id"));
                                        String subKategoriAdi = subArray.getJSONObject(j).getString("Baslik");
                                        boolean subIsSub = Boolean.valueOf(subArray.getJSONObject(j).getString("isSub"));
                                        kategoriList.add(new HaberKategori(subKategoriId, subKategoriAdi.substring(0, 1).toUpperCase() + subKategoriAdi.substring(1, subKategoriAdi.length()), subIsSub));
                                    }
                                }
                            }
                            ApplicationController.getInstance().getDataModel().setKategoriList(kategoriList);
                            eventBus.post("Kategori");
                        } catch (JSONException error) {
                            eventBus.post(new ParseError(error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse (VolleyError error) {
                eventBus.post(error);
            }
        });

        ApplicationController.getInstance().addToRequestQueue(req);
    }

    /**
     * Manþet haberlerini getiren method
     */
    public void refreshMansetHaberList (String mansetHaberUrl, int limit) {
        // Identical in URL, storage and "Manset" event to getMansetHaberList.
        JsonArrayRequest req = new JsonArrayRequest(mansetHaberUrl+"?limit="+limit,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse (JSONArray response) {
                        ArrayList<Haber> mansetHaberList = new ArrayList<>();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                mansetHaberList.add(getHaberFromJsonObject(response.getJSONObject(i)));
                            }
                            ApplicationController.getInstance().getDataModel().setMansetHaberList(mansetHaberList);
                            eventBus.post("Manset");
                        } catch (JSONException error) {
                            eventBus.post(new ParseError(error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse (VolleyError error) {
                eventBus.post(error);
            }
        });
        ApplicationController.getInstance().addToRequestQueue(req);
    }

    /**
     * Son dakika haberlerini getiren method
     */
    public void refreshSonDakikaHaberList (String sonDakikaHaberUrl, int limit) {
        // Identical in URL, storage and "SonDakika" event to getSonDakikaHaberList.
        JsonArrayRequest req = new JsonArrayRequest(sonDakikaHaberUrl+"?limit="+limit,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse (JSONArray response) {
                        ArrayList<Haber> sonDakikaHaberList = new ArrayList<>();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                sonDakikaHaberList.add(getHaberFromJsonObject(response.getJSONObject(i)));
                            }
                            ApplicationController.getInstance().getDataModel().setSonDakikaHaberList(sonDakikaHaberList);
                            eventBus.post("SonDakika");
                        } catch (JSONException error) {
                            eventBus.post(new ParseError(error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse (VolleyError error) {
                eventBus.post(error);
            }
        });
        ApplicationController.getInstance().addToRequestQueue(req);
    }

    /**
     * Kategori id'sine göre haber listesini getiren method
     *
     * @param haberUrl haberlerin alýnacaðý web servis url'i
     * @param kategoriId haberlerin alýnacaðý kategori id'si
     */
    public void getHaberByKategoriId (String haberUrl, String kategoriId, int limit) {
        // The id is appended bare after haberUrl and followed by &limit=, so haberUrl must already
        // open the query and name the id parameter; kategoriId "12" with limit 20 gives haberUrl
        // followed by 12&limit=20. kategoriId is not URL-encoded.
        JsonArrayRequest req = new JsonArrayRequest(haberUrl+kategoriId+"&limit="+limit,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse (JSONArray response) {
                        ArrayList<Haber> haberList = new ArrayList<>();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                haberList.add(getHaberFromJsonObject(response.getJSONObject(i)));
                            }
                            // Unlike the three stored lists, this result is kept only in the
                            // posted map, under the key GetHaberByKategoriId.
                            ArrayMap<String, ArrayList<Haber>> postDatas = new ArrayMap<>();
                            postDatas.put("GetHaberByKategoriId", haberList);
                            // Every map result in this class is an ArrayMap and Otto cannot see
                            // generic types, so one ArrayMap subscriber receives them all and must
                            // check which key is present.
                            eventBus.post(postDatas);
                        } catch (JSONException error) {
                            eventBus.post(new ParseError(error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse (VolleyError error) {
                eventBus.post(error);
            }
        });
        ApplicationController.getInstance().addToRequestQueue(req);
    }

    /**
     * Haber id'sine göre haberi getiren method
     *
     * @param haberUrl haberlerin alýnacaðý web servis url'i
     * @param haberId haberin alýnacaðý haber id'si
     */
    public void getHaberByHaberId (String haberUrl, int haberId) {
        // The reply is still expected as a JSON array even though a single news item is wanted.
        JsonArrayRequest req = new JsonArrayRequest(haberUrl+haberId,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse (JSONArray response) {
                        JSONObject haberObject;
                        try {
                            // Only the first element is used and any others are ignored; an empty
                            // array makes getJSONObject(0) throw JSONException.
                            haberObject = response.getJSONObject(0);
                            Haber haber = getHaberFromJsonObject(haberObject);
                            ArrayMap<String, Haber> postDatas = new ArrayMap<>();
                            postDatas.put("GetHaberByHaberId", haber);
                            eventBus.post(postDatas);
                        } catch (JSONException error) {
                            error.printStackTrace();
                            // Here the JSONException itself is posted, not wrapped in ParseError,
                            // so it reaches subscribers of JSONException or its supertypes rather
                            // than VolleyError subscribers.
                            eventBus.post(error);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse (VolleyError error) {
                eventBus.post(error);
            }
        });
        ApplicationController.getInstance().addToRequestQueue(req);
    }

    /**
     * Foto galeri kategorilerini getiren method
     */
    public void getPhotoGalleryCategoryList (String photoGalleryCategoryUrl) {
        // Gallery categories are posted under PhotoGalleryCategories and are not stored in the
        // data model.
        JsonArrayRequest req = new JsonArrayRequest(photoGalleryCategoryUrl,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse (JSONArray response) {
                        ArrayList<Kategori> photoGalleryCategoryList = new ArrayList<>();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                int kategoriId = Integer.valueOf(response.getJSONObject(i).getString("Id"));
                                String kategoriAdi = response.getJSONObject(i).getString("Baslik");
                                // Unlike the news categories, the rest of the name is lower-cased,
                                // so "SPOR HABER" becomes "Spor haber"; both halves follow the
                                // device's default locale.
                                photoGalleryCategoryList.add(new Kategori(kategoriId, kategoriAdi.substring(0, 1).toUpperCase() + kategoriAdi.substring(1, kategoriAdi.length()).toLowerCase()));
                            }
                            ArrayMap<String, ArrayList<Kategori>> postDatas = new ArrayMap<>();
                            postDatas.put("PhotoGalleryCategories", photoGalleryCategoryList);
                            eventBus.post(postDatas);
                        } catch (JSONException error) {
                            eventBus.post(new ParseError(error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse (VolleyError error) {
                eventBus.post(error);
            }
        });
        ApplicationController.getInstance().addToRequestQueue(req);
    }

    /**
     * Video galeri kategorilerini getiren method
     */
    public void getVideoGalleryCategoryList (String videoGalleryCategoryUrl) {
        // Same parsing and name casing as getPhotoGalleryCategoryList; only the URL argument and
        // the VideoGalleryCategories key differ.
        JsonArrayRequest req = new JsonArrayRequest(videoGalleryCategoryUrl,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse (JSONArray response) {
                        ArrayList<Kategori> videoGalleryCategoryList = new ArrayList<>();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                int kategoriId = Integer.valueOf(response.getJSONObject(i).getString("Id"));
                                String kategoriAdi = response.getJSONObject(i).getString("Baslik");
                                videoGalleryCategoryList.add(new Kategori(kategoriId, kategoriAdi.substring(0, 1).toUpperCase() + kategoriAdi.substring(1, kategoriAdi.length()).toLowerCase()));
                            }
                            ArrayMap<String, ArrayList<Kategori>> postDatas = new ArrayMap<>();
                            postDatas.put("VideoGalleryCategories", videoGalleryCategoryList);
                            eventBus.post(postDatas);
                        } catch (JSONException error) {
                            eventBus.post(new ParseError(error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse (VolleyError error) {
                eventBus.post(error);
            }
        });
        ApplicationController.getInstance().addToRequestQueue(req);
    }

    /**
     * Gelen JSONObject'die Haber nesnesi üreten method
     *
     * @param jsonObject nesneye dönüþtürülecek JSONObject
     *
     * @return üretilen haber nesnesi
     */
    private Haber getHaberFromJsonObject (JSONObject jsonObject) throws JSONException {
        // Builds one Haber from a news JSON object. A missing field or unparsable value is printed
        // and thrown on, so the caller's request reports it as an error.
        try {
            // Id and KatId go through getString and then Integer.valueOf, so numeric text and a
            // JSON number both work.
            int haberId = Integer.valueOf(jsonObject.getString("Id"));
            // The HTML entity &quot; is turned back into a plain double quote in the title,
            // summary, body and each comment text. Other entities are left as they are.
            String haberBaslik = jsonObject.getString("HaberBaslik").replace("&quot;", "\"");
            String haberOzet = jsonObject.getString("Ozet").replace("&quot;", "\"");
            String haberIcerik = jsonObject.getString("Icerik").replace("&quot;", "\"");
            int kategoriId = Integer.valueOf(jsonObject.getString("KatId"));
            // The creation time is kept as the raw string; no date parsing happens here.
            String olusturulma = jsonObject.getString("Olusturulma");
            String normalResim = jsonObject.getString("Resim");
            String thumbResim = jsonObject.getString("Thumb");
            String sefLink = jsonObject.getString("SefLink");

            // get throws if Yorumlar is missing entirely, but a present value that is not an
            // array, such as JSON null or a string, yields an empty comment list.
            Object yorumlar = jsonObject.get("Yorumlar");
            ArrayList<Yorum> yorumList = new ArrayList<>();
            if (yorumlar instanceof JSONArray) {
                JSONArray yorumlarArray = jsonObject.getJSONArray("Yorumlar");
                for (int j=0; j<yorumlarArray.length(); j++) {
                    String yorum = yorumlarArray.getJSONObject(j).getString("Yorum").replace("&quot;", "\"");
                    String adSoyad = yorumlarArray.getJSONObject(j).getString("AdSoyad");
                    String email = yorumlarArray.getJSONObject(j).getString("EMail");
                    String tarih = yorumlarArray.getJSONObject(j).getString("Tarih");
                    yorumList.add(new Yorum(yorum, adSoyad, email, tarih));
                }
            }
            // Comments keep the order they had in the reply array.
            return new Haber(haberId, haberBaslik, haberOzet, haberIcerik, kategoriId, olusturulma, normalResim, thumbResim, sefLink, yorumList);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            throw jsonException;
        }
    }

    /**
     * Kategori id'sine göre foto galeri listesini getiren method
     *
     * @param photoGalleryListUrl foto galerinin alýnacaðý web servis url'i
     * @param kategoriId foto galerinin alýnacaðý kategori id'si
     */
    public void getPhotoGalleryListByKategori (String photoGalleryListUrl, int kategoriId, int limit) {
        // The query is built from the category id and limit, so the base URL must have none;
        // kategoriId 3 and limit 10 add ?KatId=3&limit=10 after it.
        JsonArrayRequest req = new JsonArrayRequest(photoGalleryListUrl+"?KatId="+kategoriId+"&limit="+limit,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse (JSONArray response) {
                        ArrayList<PhotoGallery> galeriList = new ArrayList<>();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                String galeriAdi = response.getJSONObject(i).getString("Baslik");

                                // A gallery with no Resimler key throws, while one whose Resimler
                                // is present but not an array is kept with no photos.
                                Object resimler = response.getJSONObject(i).get("Resimler");
                                ArrayList<Photo> resimlerList = new ArrayList<>();
                                if (resimler instanceof JSONArray) {
                                    JSONArray resimArray = response.getJSONObject(i).getJSONArray("Resimler");
                                    for (int j=0; j<resimArray.length(); j++) {
                                        String photoAciklama = resimArray.getJSONObject(j).getString("Ozet");
                                        String photoResim = resimArray.getJSONObject(j).getString("Resim");
                                        resimlerList.add(new Photo(photoAciklama, photoResim));
                                    }
                                }
                                // Only the gallery title and its photos are taken; no gallery id
                                // is read from the reply.
                                galeriList.add(new PhotoGallery(galeriAdi, resimlerList));
                            }
                            ArrayMap<String, ArrayList<PhotoGallery>> postDatas = new ArrayMap<>();
                            postDatas.put("PhotoGalleryListByCategory", galeriList);
                            eventBus.post(postDatas);
                        } catch (JSONException error) {
                            eventBus.post(new ParseError(error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse (VolleyError error) {
                eventBus.post(error);
            }
        });
        ApplicationController.getInstance().addToRequestQueue(req);
    }

    /**
     * Kategori id'sine göre video galeri listesini getiren method
     *
     * @param videoGalleryListUrl video galerinin alýnacaðý web servis url'i
     * @param kategoriId video galerinin alýnacaðý kategori id'si
     */
    public void getVideoGalleryListByKategori (String videoGalleryListUrl, int kategoriId, int limit) {
        // Same query layout as getPhotoGalleryListByKategori: ?KatId= and then &limit=.
        JsonArrayRequest req = new JsonArrayRequest(videoGalleryListUrl+"?KatId="+kategoriId+"&limit="+limit,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse (JSONArray response) {
                        ArrayList<Video> videoList = new ArrayList<>();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                String videoBaslik = response.getJSONObject(i).getString("VideoBaslik");
                                String videoIcerik = response.getJSONObject(i).getString("Icerik");
                                // Only the embed code has &quot; turned back into a double quote;
                                // the title and content keep any entities as sent.
                                String videoEmbed = response.getJSONObject(i).getString("Embed").replace("&quot;", "\"");
                                String videoResim = response.getJSONObject(i).getString("Resim");
                                // The view count is kept as text and passed to Video without
                                // parsing.
                                String videoIzlenme = response.getJSONObject(i).getString("Izlenme");
                                videoList.add(new Video(videoBaslik, videoIcerik, videoEmbed, videoResim, videoIzlenme));
                            }
                            ArrayMap<String, ArrayList<Video>> postDatas = new ArrayMap<>();
                            postDatas.put("VideoGalleryListByCategory", videoList);
                            eventBus.post(postDatas);
                        } catch (JSONException error) {
                            eventBus.post(new ParseError(error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse (VolleyError error) {
                eventBus.post(error);
            }
        });
        ApplicationController.getInstance().addToRequestQueue(req);
    }

    /**
     * Köþe yazarý listesini getiren method
     *
     * @param yazarListUrl yazar listesinin alýnacaðý web servis url'i
     */
    public void getYazarList (String yazarListUrl) {
        // Columnists are posted under KoseYazarList in the order the server sent them, and are not
        // stored in the data model.
        JsonArrayRequest req = new JsonArrayRequest(yazarListUrl,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse (JSONArray response) {
                        ArrayList<Yazar> yazarList = new ArrayList<>();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                String yazarAdSoyad = response.getJSONObject(i).getString("AdSoyad");
                                String yazarEmail = response.getJSONObject(i).getString("KullaniciMail");
                                String yazarResim = response.getJSONObject(i).getString("Resim");
                                String yazarId = response.getJSONObject(i).getString("Id");
                                // The Yazar constructor takes the picture before the email, the
                                // reverse of the order they are read above.
                                yazarList.add(new Yazar(Integer.valueOf(yazarId), yazarAdSoyad, yazarResim, yazarEmail));
                            }
                            ArrayMap<String, ArrayList<Yazar>> postDatas = new ArrayMap<>();
                            postDatas.put("KoseYazarList", yazarList);
                            eventBus.post(postDatas);
                        } catch (JSONException error) {
                            eventBus.post(new ParseError(error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse (VolleyError error) {
                eventBus.post(error);
            }
        });
        ApplicationController.getInstance().addToRequestQueue(req);
    }

    /**
     * Yazar id ve yazar adýna göre makale listesini getiren method
     *
     * @param makaleListUrl köþe yazarýndaný makalelerinin alýnacaðý web servis url'i
     * @param yazarId köþe yazarýna ait makalelerin alýnacaðý yazar id'si
     * @param yazarAdi köþe yazarýna ait makalelerin alýnacaðý yazar adi
     */
    public void getMakaleListByYazar (String makaleListUrl, int yazarId, String yazarAdi) throws UnsupportedEncodingException {
        // yazarAdi is URL-encoded as UTF-8, so spaces become + and non-ASCII letters become
        // percent escapes, for example "iki kelime" becomes iki+kelime. UTF-8 is a charset every
        // Java runtime must support, so the declared UnsupportedEncodingException is not raised in
        // practice, but callers still have to handle it.
        JsonArrayRequest req = new JsonArrayRequest(makaleListUrl+"?yazarId="+yazarId+"&yazarAdi="+ URLEncoder.encode(yazarAdi, "UTF-8"),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse (JSONArray response) {
                        ArrayList<Makale> makaleList = new ArrayList<>();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                String makaleId = response.getJSONObject(i).getString("Id");
                                String makaleBaslik = response.getJSONObject(i).getString("HaberBaslik");
                                String makaleIcerik = response.getJSONObject(i).getString("Icerik");
                                String makaleOlusturulma = response.getJSONObject(i).getString("Olusturulma");
                                String makaleSefLink = response.getJSONObject(i).getString("SefLink");

                                // The same comment parsing as in getHaberFromJsonObject, except
                                // that &quot; is not replaced in article comments.
                                Object yorumlar = response.getJSONObject(i).get("Yorumlar");
                                ArrayList<Yorum> yorumList = new ArrayList<>();
                                if (yorumlar instanceof JSONArray) {
                                    JSONArray yorumlarArray = response.getJSONObject(i).getJSONArray("Yorumlar");
                                    for (int j=0; j<yorumlarArray.length(); j++) {
                                        String yorum = yorumlarArray.getJSONObject(j).getString("Yorum");
                                        String adSoyad = yorumlarArray.getJSONObject(j).getString("AdSoyad");
                                        String email = yorumlarArray.getJSONObject(j).getString("EMail");
                                        String tarih = yorumlarArray.getJSONObject(j).getString("Tarih");
                                        yorumList.add(new Yorum(yorum, adSoyad, email, tarih));
                                    }
                                }

                                // Each article keeps its own comment list, which is empty when its
                                // Yorumlar value is not an array.
                                makaleList.add(new Makale(Integer.valueOf(makaleId), makaleBaslik, makaleIcerik, makaleOlusturulma, makaleSefLink, yorumList));
                            }
                            // Article lists are posted under MakaleList and are not stored in the
                            // data model.
                            ArrayMap<String, ArrayList<Makale>> postDatas = new ArrayMap<>();
                            postDatas.put("MakaleList", makaleList);
                            eventBus.post(postDatas);
                        } catch (JSONException error) {
                            error.printStackTrace();
                            eventBus.post(new ParseError(error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse (VolleyError error) {
                eventBus.post(error);
            }
        });
        ApplicationController.getInstance().addToRequestQueue(req);
    }

    /**
     * Arama kelimesine göre haber listesini getiren method
     *
     * @param haberAraUrl aranan haberlerin alýnacaðý web servis url'i
     * @param searchText aranan haberlere ait kelime
     */
    public void getHaberByBaslik (String haberAraUrl, String searchText) {
        // arama metni url'e eklenmeden önce kodlanýr
        String encodedSearchText = searchText;
        // A null search text skips encoding and is joined into the URL as the four letters null.
        if (searchText != null) {
            try {
                encodedSearchText = URLEncoder.encode(searchText, "UTF-8");
            } catch (UnsupportedEncodingException encodingException) {
                // Falls back to the raw text; with UTF-8 this branch does not run in practice.
                encodedSearchText = searchText;
            }
        }
        // The encoded text is appended directly, so haberAraUrl must end where the search term
        // belongs; each hit is parsed by the same news parser as the category and headline lists.
        JsonArrayRequest req = new JsonArrayRequest(haberAraUrl+encodedSearchText,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse (JSONArray response) {
                        ArrayList<Haber> haberList = new ArrayList<>();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                haberList.add(getHaberFromJsonObject(response.getJSONObject(i)));
                            }
                            ArrayMap<String, ArrayList<Haber>> postDatas = new ArrayMap<>();
                            // Search results are posted under SearchHaber and are not stored.
                            postDatas.put("SearchHaber", haberList);
                            eventBus.post(postDatas);
                        } catch (JSONException error) {
                            eventBus.post(new ParseError(error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse (VolleyError error) {
                eventBus.post(error);
            }
        });
        ApplicationController.getInstance().addToRequestQueue(req);
    }

    /**
     * Firma bilgilerini getiren method
     */
    public void getFirmaInfo (String firmaInfoUrl) {
        // Passing null as the request body makes Volley send a GET, and the reply here must be one
        // JSON object, not an array.
        JsonObjectRequest req = new JsonObjectRequest(firmaInfoUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse (JSONObject response) {
                        try {
                            // All ten keys must be present; one missing key throws, and then only
                            // the ParseError is posted, with no Firma.
                            String firmaAdi = response.getString("FirmaAdi");
                            String firmaMail = response.getString("FirmaMail");
                            String firmaAdres = response.getString("FirmaAdres");
                            String firmaTel = response.getString("FirmaTel");
                            String firmaFax = response.getString("FirmaFax");
                            String firmaFacebook = response.getString("Facebook");
                            String firmaTwitter = response.getString("Twitter");
                            String firmaYoutube = response.getString("Youtube");
                            String firmaGooglePlus = response.getString("GooglePlus");
                            String firmaInstragram = response.getString("Instragram");

                            // Posted under FirmaInfo; the company details are not stored in the
                            // data model.
                            Firma firma = new Firma(firmaAdi, firmaMail, firmaAdres, firmaTel, firmaFax, firmaFacebook, firmaTwitter, firmaYoutube, firmaGooglePlus, firmaInstragram);
                            ArrayMap<String, Firma> postDatas = new ArrayMap<>();
                            postDatas.put("FirmaInfo", firma);
                            eventBus.post(postDatas);
                        } catch (JSONException error) {
                            error.printStackTrace();
                            eventBus.post(new ParseError(error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse (VolleyError error) {
                eventBus.post(error);
            }
        });
        ApplicationController.getInstance().addToRequestQueue(req);
    }

    /**
     * Reklam kodunu alan method
     */
    public void getAdsCode (String adsCodeUrl) {
        // Also a GET for a single JSON object; only its Metin field is read.
        JsonObjectRequest req = new JsonObjectRequest(adsCodeUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse (JSONObject response) {
                        try {
                            String adsCode = response.getString("Metin");
                            // Stored before "AdsCode" is posted, because that event carries no
                            // data and subscribers must read the code from the data model.
                            ApplicationController.getInstance().getDataModel().setADS_CODE(adsCode);
                            eventBus.post("AdsCode");
                        } catch (JSONException error) {
                            error.printStackTrace();
                            eventBus.post(new ParseError(error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse (VolleyError error) {
                eventBus.post(error);
            }
        });
        ApplicationController.getInstance().addToRequestQueue(req);
    }

}

/*
 * Holds the startup data that the app shares through ApplicationController's single DataModel.
 * Each list is one final object for the model's whole lifetime. The getters hand out that same
 * object and the setters copy new contents into it, so anyone holding a list sees later loads
 * without fetching it again.
 */
package com.taldavex;

import com.taldavex.pojo.Haber;
import com.taldavex.pojo.HaberKategori;

import java.util.ArrayList;

/**
 * Acilista indirilen kategoriler, mansetler, son dakika haberleri ve reklam kodu. Adapterler bu
 * listelerin kendisini tutar; bu yuzden setterlar listeyi degistirmez, icini yeniden doldurur.
 */
public class DataModel {

    private final ArrayList<HaberKategori> kategoriList = new ArrayList<>();
    private final ArrayList<Haber> mansetHaberList = new ArrayList<>();
    private final ArrayList<Haber> sonDakikaHaberList = new ArrayList<>();
    /**
     * Stays null until setADS_CODE is first called.
     */
    private String ADS_CODE;

    public ArrayList<HaberKategori> getKategoriList() {
        return kategoriList;
    }

    public void setKategoriList(ArrayList<HaberKategori> kategoriList) {
        // Clearing first makes each call a replacement rather than an append, so loading again
        // does not duplicate entries.
        this.kategoriList.clear();
        this.kategoriList.addAll(kategoriList);
    }

    public ArrayList<Haber> getMansetHaberList() {
        return mansetHaberList;
    }

    public void setMansetHaberList(ArrayList<Haber> mansetHaberList) {
        this.mansetHaberList.clear();
        this.mansetHaberList.addAll(mansetHaberList);
    }

    public ArrayList<Haber> getSonDakikaHaberList() {
        return sonDakikaHaberList;
    }

    public void setSonDakikaHaberList(ArrayList<Haber> sonDakikaHaberList) {
        this.sonDakikaHaberList.clear();
        this.sonDakikaHaberList.addAll(sonDakikaHaberList);
    }

    public String getADS_CODE() {
        return ADS_CODE;
    }

    public void setADS_CODE(String ADS_CODE) {
        this.ADS_CODE = ADS_CODE;
    }
}

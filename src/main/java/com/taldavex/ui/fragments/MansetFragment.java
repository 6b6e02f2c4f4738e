package com.taldavex.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.R;
import com.taldavex.pojo.Haber;
import com.taldavex.ui.HaberDetailActivity;
import com.squareup.picasso.Picasso;

/**
 * Manserlerin haber tasarımını oluşturan custom manset fragmenti
 */
public final class MansetFragment extends Fragment {

    /* Yeni manset haber oluşturuldugu zaman manset haberi tutacak nesne */
    private Haber mansetHaber;

    /*
    Manset fragment içerisinde aşağıdaki parametreli constructorla yeni bir manset üretiliyor.
    Gösterilecek haber bilgisi fragmenti oluşturan taraftan paslanıyor
     */
    public MansetFragment(Haber mansetHaber) {
        // The headline is kept in the arguments, so a fragment re-created by the system through
        // the no-argument constructor gets it back.
        Bundle arguments = new Bundle();
        arguments.putParcelable("mansetHaber", mansetHaber);
        setArguments(arguments);
    }

    public MansetFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mansethaber, null);
        mansetHaber = getArguments().getParcelable("mansetHaber");

        ImageView haberImg = (ImageView) view.findViewById(R.id.haberImg);
        TextView haberBaslik = (TextView) view.findViewById(R.id.haberBaslik);
        haberBaslik.setText(mansetHaber.getHaberBaslik());

        // The image URL is the fixed images path plus the item's file name; the same placeholder
        // is used while loading and on error.
        Picasso.with(getActivity())
                .load("http://newsportal.example/images/haberler/" + mansetHaber.getResim())
                .placeholder(R.drawable.resimyok)
                .error(R.drawable.resimyok)
                .into(haberImg);

        /*
            Herbir Manset haberinin her biri tıklanabilir oluşturuyoruz,
         */
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HaberDetailActivity.class);
                // The "ref" extra tells the detail screen the headline was opened from inside the
                // application.
                intent.putExtra("clickedHaber", mansetHaber);
                intent.putExtra("ref", "application");
                getActivity().startActivity(intent);
                ((ActionBarActivity) getActivity()).overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            }
        });

        return view;
    }
}

/*
 * Scroll listener whose both callbacks are empty; the activity given to the constructor is
 * discarded, so attaching it changes nothing.
 */
package app.filter.shop;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.filter.gartavik.GartaVikActivity;

public
class GartaVikScrollListener
extends RecyclerView.OnScrollListener{

    public GartaVikScrollListener(GartaVikActivity activity){}

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView,int newState){
    }

    @Override
    public void onScrolled(RecyclerView recyclerView,int dx,int dy){
    }
}

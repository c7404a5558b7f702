/*
 * Runnable that carries one finished filter's name and path and, when run, reports them through
 * the static FilterEffectShopActivity.notifyDownloadFinished for the activity held by the callback
 * owner.
 */
package app.filter.shop;

import com.camera.function.main.filter.gartavik.FilterEffectShopActivity;

public
class EffectShopLoadTask
implements Runnable{

    public final FilterEffectShopActivity.FilterDownloadCallback owner;
    public final String filterName;
    public final String filterPath;

    public EffectShopLoadTask(FilterEffectShopActivity.FilterDownloadCallback owner,String filterName,String filterPath){
        this.owner = owner;
        this.filterName = filterName;
        this.filterPath = filterPath;
    }

    @Override
    public void run(){
        FilterEffectShopActivity.notifyDownloadFinished(owner.activity,filterName,filterPath);
    }
}

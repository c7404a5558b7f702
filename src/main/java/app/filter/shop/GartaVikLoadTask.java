/*
 * Runnable holding one finished group's name and path; run reports them through
 * GartaVikActivity.notifyGroupFinished for the owner's activity, and reads the owner's timing
 * fields only when the activity's timingEnabled flag is set.
 */
package app.filter.shop;

import com.camera.function.main.filter.gartavik.GartaVikActivity;

public
class GartaVikLoadTask
implements Runnable{

    public final GartaVikActivity.DownloadListener owner;
    public final String filterName;
    public final String filterPath;

    public GartaVikLoadTask(GartaVikActivity.DownloadListener owner,String filterName,String filterPath){
        this.owner = owner;
        this.filterName = filterName;
        this.filterPath = filterPath;
    }

    @Override
    public void run(){
        GartaVikActivity.notifyGroupFinished(owner.activity,filterName,filterPath);
        if(owner.activity.timingEnabled){
            String start = "run: start: " + owner.startTime;
            String end = "run: end: " + owner.endTime;
            String time = "run: time: " + (owner.endTime - owner.startTime);
        }
    }
}

/*
 * Holds one shared instance of each of three fragments and one shared ChangeFragment callback, all
 * static. Each getter creates its fragment on the first call and returns that same object on every
 * later call. The callback is stored by setFragmentSelected and read from the public field.
 */
package com.valtabex.qq.zbmaintenance.worker.widget;

import com.valtabex.qq.zbmaintenance.worker.fragments.RobFragment;
import com.valtabex.qq.zbmaintenance.worker.fragments.WorkMessageFragment;
import com.valtabex.qq.zbmaintenance.worker.fragments.WorkerOrderFragment;

public class GlobalParms {

    private static RobFragment robFragment;
    private static WorkerOrderFragment workerOrderFragment;
    private static WorkMessageFragment workMessageFragment;

    /**
     * Null until setFragmentSelected runs; each later call replaces the previous listener.
     */
    public static ChangeFragment sChangeFragment;

    public static RobFragment getRobFragment(){
        // Only the first call constructs the fragment; afterward the cached instance is returned.
        if (robFragment==null){

            robFragment = new RobFragment();
        }
        return robFragment;
    }

    public static WorkMessageFragment getWorkMessageFragment(){
        if (workMessageFragment==null){
            workMessageFragment=new WorkMessageFragment();
        }
        return workMessageFragment;
    }

    public static WorkerOrderFragment getWorkOrderFragment(){

        if (workerOrderFragment==null){

            workerOrderFragment = new WorkerOrderFragment();
        }
        return workerOrderFragment;
    }

    public static void setFragmentSelected(ChangeFragment cf){

        sChangeFragment = cf;
    }
}

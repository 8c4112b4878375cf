/*
 * Base command carrying the brand id tasks read; addConcurrentTask is a no-op here.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.Command;

public abstract class BaseConnectionTask implements Command {

    protected String mBrandId;

    public void setBrandId(String brandId){
        this.mBrandId = brandId;
    }

    public void addConcurrentTask(BaseAmsAccountConnectionTask connectionTask){}
}

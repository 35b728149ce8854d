/*
 * Runs a batch of IWork jobs on the shared work manager named by CenBdiShared.getCteWorkManager
 * and blocks until each one finishes or its own timeout passes. launchWorks first schedules every
 * WorkData, so all jobs run at the same time. It then waits for them one by one, shortest timeout
 * first. Each WorkData keeps its scheduled item and start time between the two steps, so
 * launchWork must be called before waitForWork. One timed-out job makes the whole batch fail, but
 * only after every job has been waited for.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.util.log.Log;
import isf.util.timer.IWork;
import isf.util.timer.IWorkItem;
import isf.util.timer.IWorkManager;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CenBdiWorksHelper
{
  protected static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
  protected final static long POOLING_TIME = 500; // in milliseconds

  /**
   * 
   * @param header
   * @param works
   * @throws CenBusinessRuleException in case of exceptions thrown by the threads that push the work or maximum time
   *             exceeded waiting for the threads.
   */
  public static void launchWorks(CenRqHeaderData header, List<WorkData> works) throws CenBusinessRuleException
  {
    // Starts true and is ANDed with each wait result, so it stays true only if every work finished
    // within its timeout.
    boolean bAllWorkFinished = true;
    
    IWorkManager workManager = null;
    List<WorkData> sortedWorks = null;
    try
    {
      workManager = WorkManagerHelper.getWorkManagerFactory( ).getWorkManager(CenBdiShared.getCteWorkManager( ));
      // LAUNCH THREADS      
      WorkData workData = null;
      for (Iterator<WorkData> it = works.iterator( ); it.hasNext( );)
      {
        workData = it.next( );
        workData.launchWork(workManager);
      }
      
      // WAIT FOR ALL WorkManager
      sortedWorks = new ArrayList<WorkData>(works);
      // sort by timeout (works are waited for in this order)
      Collections.sort(sortedWorks, new WorkData.TimeoutComparator( ));
      for (Iterator<WorkData> it = sortedWorks.iterator( ); it.hasNext( );)
      {
        workData = it.next( );
        // waitForWork is the left operand, so it runs for every work even after an earlier one
        // timed out; with the operands swapped, && would short-circuit and the later works would
        // not be waited for.
        bAllWorkFinished = workData.waitForWork(workManager) && bAllWorkFinished;
      }

      // WAIT BEFORE THROWING EXCEPTION (must be last point to guarantee that all threads finished)
      if (!bAllWorkFinished)
        throw new CenBusinessRuleException(-100, "MaximumTimeExceeded", CenRqHeaderHelper.getBundleBDI( ).getString("MaximumTimeExceeded"));
    }
    catch (InterruptedException e)
    {
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle) header.getErrBundle( )).getString(CEN_ERR_EXECUTING_METHOD));
    }
    catch (WorkException e)
    {
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle) header.getErrBundle( )).getString(CEN_ERR_EXECUTING_METHOD));
    }
  } // end launchWorks
  
  public static class WorkData
  {
    private IWork work = null;
    private IWorkItem workItem = null;
    /**
     * Long.MAX_VALUE means wait until the work finishes. Only a positive timeout passed to the
     * constructor replaces it, so 0 or a negative value also means indefinite.
     */
    private long timeout = Long.MAX_VALUE;
    private long startTime = 0;
    private List<IWorkItem> waitedWork = new ArrayList<IWorkItem>(1);
    private boolean workFinished = false;
    
    public WorkData(IWork work)
    {
      super( );
      this.work = work;
    }

    public WorkData(IWork work, long timeout)
    {
      super( );
      this.work = work;
      if (timeout > 0)
        this.timeout = timeout;
    }
    
    public void launchWork(IWorkManager workManager) throws WorkException
    {      
      Log.getInstance( ).detail("Scheduling " + work.toString( ));
      workItem = workManager.schedule(work); // launch thread
      // The timeout is counted from scheduling, so time spent waiting on other works before this
      // one's turn already counts against it.
      startTime = System.currentTimeMillis( );
      waitedWork.add(workItem);
    } // end launchWork
    
    public boolean waitForWork(IWorkManager workManager) throws InterruptedException
    {      
      long elapsedTime = 0;
      // Polls in POOLING_TIME slices until the work finishes or the elapsed time reaches timeout.
      // The check runs after each poll, so the wait can overshoot by up to one slice: with a 1200
      // ms timeout and full 500 ms polls, the loop exits after the poll that ends near 1500 ms.
      while (!workFinished && elapsedTime < timeout)
      {
        workFinished = workManager.waitForAll(waitedWork, POOLING_TIME);
        elapsedTime = System.currentTimeMillis( ) - startTime;
      }
      
      if (workFinished)
        Log.getInstance( ).trace("Thread finished in time: " + toString( ));
      else
        Log.getInstance( ).trace("Thread finished timeout exceeded: " + toString( ));
      
      return workFinished;
    } // end waitForWork

    @Override
    public String toString( )
    {      
      return workItem.toString( ) + ", timeout=" + (timeout == Long.MAX_VALUE ? "indefinite" : timeout);      
    }

    
    public static class TimeoutComparator implements Comparator<WorkData>
    {
      @Override
      public int compare(WorkData w1, WorkData w2)
      {
        // Orders by ascending timeout, so works with an indefinite timeout (Long.MAX_VALUE) are
        // waited for last.
        return (new Long(w1.timeout)).compareTo(new Long(w2.timeout));
      }
      
    }

  } // end class WorkData
  
} // end CenBdiWorksHelper

package com.cydenex.ocen.mam.xunta.domain;

import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.domain.CenMamSynchronizedToken;
import com.cydenex.ocen.mam.xunta.persistence.CenmamXuntaCentral;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.util.log.Log;
import isf.util.timer.IWork;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;

// ----------------------------------------------------------------------------
/**
 * CenMamXuntaComunicateThread
 * Description: Thread that communicates with the Xunta: downloads the PDD files,
 *              processes them and uploads the results. It implements an IWork class.
  *
 */
// ----------------------------------------------------------------------------
public class CenMamXuntaComunicateThread implements IWork{
 //Indicates if a thread is interrupted
  private boolean _bInterrupted=false;
  //configuration attributes of the Xunta central
  private CenmamXuntaCentral _pXuntaCentral;

  
  /*variables to be passed to access methods*/
  private CenMamBatchSessionObject _batchSessionObject=null;
  /**
   * Key under _XUNTA_NODE that names the pool profile; xuntaComunicate frees its connection under
   * this same profile.
   */
  private static final String _PROFILE = "dbProfile";
  private static final String _XUNTA_NODE = "ocen.medioambiente.CenMamXuntaComunicate";

  /**
   * Static, so each two-argument constructor call replaces the table seen by every instance of
   * this class.
   */
  private static Hashtable _hashDates; //key = id of the Xunta central
  
  /**
   * hashDates is keyed by the central id as a Long; deleteDate looks the entry up with that key
   * type.
   */
  public CenMamXuntaComunicateThread(CenmamXuntaCentral pAttr, Hashtable hashDates){
    _pXuntaCentral = pAttr;
    _hashDates=hashDates;
    _batchSessionObject=null;
  }
    
  
  /**
   * Leaves the central null, and run() and deleteDate() dereference it; xuntaComunicate uses this
   * form just to get the class name.
   */
  public CenMamXuntaComunicateThread(){
  }
  
  public String toString(){
  return ObjectAnalyzer.toString(this, false, true);
}
  // --------------------------------------------------------------------------
  /*Starts the thread execution. Connects with Xunta to download files, process them and upload results files.
   * */
  // --------------------------------------------------------------------------   
  public void run() {
      boolean boo_foundFiles=false;
      java.sql.Date _dat_today = new java.sql.Date((new java.util.Date()).getTime());
      // kk counts hours 1 to 24, so a run just after midnight logs as 24:05:00, not 00:05:00.
      SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy kk:mm:ss");
      
      Log.getInstance().trace("[XUNTA - START] Comunicating with Xunta ..." + sdf.format(_dat_today));

      try{
             //create local directory if not exists in order to upload files and download results
            String strCorrDir=CenMamXuntaMethodsHelper.getWorkDirectory(_pXuntaCentral.getLocalDirectory());

            // A null work directory skips download and upload, but the stop trace and deleteDate
            // still run.
            if (strCorrDir!=null){
                  //Get the PDD files
                  Log.getInstance().trace("[XUNTA - INFO] Trying to get PDD files by FTP...");
                  // get the files from a server FTP connection or a proxyFTP connection
                  if (CenMamShared.getActiveXuntaProxyPTP()) boo_foundFiles=CenMamXuntaMethodsHelper.getFilesByProxyFTP(_pXuntaCentral);
                  else boo_foundFiles=CenMamXuntaMethodsHelper.getFilesByFTP(_pXuntaCentral);
                  
                  // Processing and upload happen only when the FTP or proxy FTP step reports that
                  // files were found.
                  if(boo_foundFiles)
                  {
                      Log.getInstance().trace("[XUNTA - INFO] PDD files retrieved");       
                      
                      //procces files
                      xuntaComunicate();

                      //to check if this interrupted otherwise continue without interruption
                      if (isInterrupted())CenMamSynchronizedToken.throwInterruptedException();

                      //upload result files
                      Log.getInstance().trace("[XUNTA - INFO] Trying to upload results via FTP...");
                      // xuntaComunicate catches its own SQL and business rule errors, so this
                      // upload also runs after a failed processing step; only an interruption flag
                      // stops it.
                      CenMamXuntaMethodsHelper.uploadFilesByFtp(_pXuntaCentral);
                      Log.getInstance().trace("[XUNTA - INFO] Results uploaded...");
                  }
                  else 
                    Log.getInstance().trace("[XUNTA - INFO] There aren´t PDD files to process.... ");
            }
            
            //Get the date/hour of the end
            _dat_today = new java.sql.Date((new java.util.Date()).getTime());
            Log.getInstance().trace("[XUNTA - STOP] Comunicating with Xunta ..." + sdf.format(_dat_today));
        }catch (java.io.IOException ex) {
             // Only IO and interruption errors are caught; any other exception leaves run(), but
             // the finally block still runs first.
             ex.printStackTrace();       
        }catch (InterruptedException ex) {
              ex.printStackTrace();                                           
        }finally{
		  Log.getInstance().trace("Deleting date");
		  // Runs on every exit path, so the date entry of this central is replaced even after
		  // errors.
		  deleteDate();
	    }
      
  }//end run

  // --------------------------------------------------------------------------
  /*Auxiliary method to be passed to Isfwork the release of release.
   * */
  // --------------------------------------------------------------------------   
  public void release(){
  }
  

  // --------------------------------------------------------------------------
  /*Auxiliary method to be passed to Isfwork the daemon.
   * */
  // --------------------------------------------------------------------------   
  public boolean isDaemon(){
    return false;
  }

  // --------------------------------------------------------------------------
  /*Set this thread interrupted.
   * */
  // -------------------------------------------------------------------------- 
  public void setInterrupted(boolean bInterrupted){
     // Latching: once true it cannot go back to false, so setInterrupted(false) after an
     // interruption has no effect.
     if(!_bInterrupted) _bInterrupted=bInterrupted;
  }

  // --------------------------------------------------------------------------
  /*Cheks if this thread is interrupted.
   * */
  // --------------------------------------------------------------------------   
  public boolean isInterrupted(){
      return _bInterrupted;
  }
  
  // --------------------------------------------------------------------------
  /* Replaces the date stored for this central, if there is one
   * */
  // --------------------------------------------------------------------------
  private void deleteDate(){
		  // The key is kept; only its value is replaced with a new Object, so containsKey still
		  // reports the central afterwards.
		  if(_hashDates.containsKey(new Long(_pXuntaCentral.getIdXuntaCentral()) )){
			  _hashDates.put(new Long(_pXuntaCentral.getIdXuntaCentral()) , new Object());
		  }
  }
  
  
  // --------------------------------------------------------------------------
  /* Opens a batch session, processes the downloaded files of this central
   * and frees the DB connection.
   * */
  // --------------------------------------------------------------------------   
   public void xuntaComunicate(){
       // Read before the session opens, so the finally block frees the connection under the
       // profile it was taken from.
       String profileDB = Properties_helper.getPropertyFromNode(_XUNTA_NODE,_PROFILE);

      try {
            // The session is a field; if initialize throws, the finally block sees the value it
            // held before, which is null on the first call.
            _batchSessionObject = CenMamXuntaMethodsHelper.initialize();
            CenMamXuntaMethodsHelper.processFiles(_pXuntaCentral,_batchSessionObject);
                         
        } catch (SQLException ex) {
              ex.printStackTrace();
        } catch (CenBusinessRuleException ex) {
              ex.printStackTrace();
        }finally{
          //free connection to DB.
          if (_batchSessionObject != null)
          Pool.getInstance().freeConnection(profileDB,
                                            new CenMamXuntaComunicateThread().getClass().getName(),
                                            _batchSessionObject.getConnection());    

        }//end finally   

       }
   }//end class

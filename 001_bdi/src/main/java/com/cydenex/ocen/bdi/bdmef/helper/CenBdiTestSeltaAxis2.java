/*
 * A command-line check that calls two operations of a SCADA web service through an Axis2 stub and
 * writes what comes back to the log. main runs getTagValueMain and then getTagHdrValMain against
 * one endpoint. Each builds its own stub and passes the same two tag names to an Imp method. The
 * Imp method wraps the tags in an ArrayOfstring request, calls the stub and logs one line per
 * requested tag, matching tag i to result i by position. main only logs any exception, so a
 * failing first call skips the second one and the log dump.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.bdmef.servlets.ScadaServiceImplStub;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.util.log.Log;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.axis2.AxisFault;

/**
 * Has no state; all work is done by the static methods, run one after another from main.
 */
public class CenBdiTestSeltaAxis2 {
 
    /**
     * Constructor 
     */
    public CenBdiTestSeltaAxis2() {
    }

    /**
     * The main function, called when run as a program
     * @param args the command-line arguments
     */
    public static void main(String[] args) {
        try{
            String strUrl = "http://scada-mock.example:8088/mockBasicHttpBinding_IScadaService";
            CenBdiTestSeltaAxis2.getTagValueMain(strUrl);
            CenBdiTestSeltaAxis2.getTagHdrValMain(strUrl);
            // Reached only when both calls returned without an exception; the catch below logs the
            // error but never dumps.
            Log.getInstance().dump();
        }catch(Exception e){
        	Log.getInstance().trace("Error in main: "+e.toString());
        }
    }    

    /**
     * getTagValueMain 
     */
    private static void getTagValueMain(String strUrl)throws CenBusinessRuleException, RemoteException
    {

        String[] tags = new String[2];
        tags[0]="FBIBARIDCLP___1MC01_";
        tags[1]="STVIDEO1";
        // A new stub is built for each operation; if construction fails, a
        // CenBusinessRuleException with no cause reaches main.
        ScadaServiceImplStub serv1 = getDocumentoServiceStub(strUrl);
        CenBdiTestSeltaAxis2.getTagValueImp(serv1, tags);
    }

    /**
     * getTagHdrValMain 
     */
    private static void getTagHdrValMain(String strUrl)throws CenBusinessRuleException, RemoteException
    {

        String[] tags = new String[2];
        tags[0]="FBIBARIDCLP___1MC01_";
        tags[1]="STVIDEO1";
        ScadaServiceImplStub serv1 = getDocumentoServiceStub(strUrl);
        CenBdiTestSeltaAxis2.getTagHdrValImp(serv1, tags);
    }
    
    /**
     * getTagValue Imp
     */
    private static void getTagValueImp(ScadaServiceImplStub serv1, String[] tags)throws CenBusinessRuleException, RemoteException
    {

        Log.getInstance().trace("INICIO GetTagValue");
        
        ScadaServiceImplStub.ArrayOfstring arrTags=new ScadaServiceImplStub.ArrayOfstring();
        arrTags.setString(tags);
        
        ScadaServiceImplStub.GetTagValue reqTags = new ScadaServiceImplStub.GetTagValue();
        reqTags.setListTag(arrTags);
        
        ScadaServiceImplStub.GetTagValueResponse response = serv1.getTagValue(reqTags);

        Log.getInstance().trace("Results GetTagValue");
        
        //get result
        ScadaServiceImplStub.ArrayOfDataBaseValPunti arrayResTag = null;

        arrayResTag = response.getGetTagValueResult();
        if (arrayResTag!=null)
        {
            // Results are matched to tags by position, so if the service returns one entry for two
            // tags, the second tag logs NO VALUE.
            for (int indexTags = 0; indexTags < tags.length; indexTags++)
            {
                ScadaServiceImplStub.DataBaseValPunti[] valRes = arrayResTag.getDataBaseValPunti();
                if (indexTags<valRes.length)
                {
                    Log.getInstance().trace(tags[indexTags]+": "+valRes[indexTags].getVs());
                }
                else
                {
                    Log.getInstance().trace(tags[indexTags]+": NO VALUE");
                }
            }
        }        

        Log.getInstance().trace("END GetTagValue");
    }

    /**
     * getTagHdrValImp
     */
    private static void getTagHdrValImp(ScadaServiceImplStub serv1, String[] tags)throws CenBusinessRuleException, RemoteException
    {
        Log.getInstance().trace("INICIO getTagHdrVal");
        
        Calendar dIni= Calendar.getInstance();
        Calendar dEnd= Calendar.getInstance();        

        //we initialitide the dates
        dIni = Calendar.getInstance(TimeZone.getTimeZone("Europe/Rome"), Locale.getDefault());
        // These calendars replace the two above; their Rome zone sets how their fields read, but
        // the instant sent comes from setTime below.
        dEnd = Calendar.getInstance(TimeZone.getTimeZone("Europe/Rome"), Locale.getDefault());

        // No zone is set on this formatter, so the strings below are parsed, and the measure times
        // later formatted, in the JVM's default zone.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try{
            Date dtAux=sdf.parse("2016-09-18 00:00:00");
            dIni.setTime(dtAux);
            dtAux=sdf.parse("2016-09-18 01:00:00");
            dEnd.setTime(dtAux);
        }catch (ParseException e){
        	Log.getInstance().trace("Error parsing Date");
        }
        
        ScadaServiceImplStub.ArrayOfstring arrTags=new ScadaServiceImplStub.ArrayOfstring();
        arrTags.setString(tags);
        ScadaServiceImplStub.GetTagHdrVal reqParam = new ScadaServiceImplStub.GetTagHdrVal();

        reqParam.setListTag(arrTags); 
        reqParam.setHDR(2);
        reqParam.setSHDR(1);
        reqParam.setPeriodo(60);
        reqParam.setTIniziale(dIni);
        reqParam.setTFinale(dEnd);
        
        ScadaServiceImplStub.GetTagHdrValResponse response = serv1.getTagHdrVal(reqParam);

        Log.getInstance().trace("Results getTagHdrValImp");
        
        //get result
        ScadaServiceImplStub.ArrayOfDataBaseHdrCamp meaList=null;
        ScadaServiceImplStub.DataBaseHdrCamp[] meaListArr=null;
        ScadaServiceImplStub.DataBaseHdrValPunti[] valRes=null;
        ScadaServiceImplStub.ArrayOfDataBaseHdrValPunti arrayResTag = null;
        
        arrayResTag = response.getGetTagHdrValResult();
        if (arrayResTag!=null)
        {
            valRes = arrayResTag.getDataBaseHdrValPunti();

            for (int indexTags = 0; indexTags < tags.length; indexTags++)
            {                
                // Skips tags beyond the returned array and null entries; an entry whose getCa is
                // null logs nothing at all for that tag.
                if ((indexTags<valRes.length) && (valRes[indexTags]!=null))
                {
                    meaList=valRes[indexTags].getCa();
                    if (meaList!=null)
                    {
                        meaListArr=meaList.getDataBaseHdrCamp();
                        for(int indexMeasure=0;indexMeasure<meaListArr.length;indexMeasure++)
                        {
                            // Each stored measure gives one line: the tag, its time stamp
                            // formatted with sdf, and its value.
                            Log.getInstance().trace(tags[indexTags]+": "+sdf.format(meaListArr[indexMeasure].getTe().getTime())+" => "+meaListArr[indexMeasure].getVs());
                        }
                    }
                }
                else
                {
                    Log.getInstance().trace(tags[indexTags]+": NO VALUE");
                }
            }
        }        

        Log.getInstance().trace("END getTagHdrVal");
        
    }
    /**
     * getDocumentoServiceStub
     * @param strUrl
     */
    private static ScadaServiceImplStub getDocumentoServiceStub(String strUrl)throws CenBusinessRuleException
    {
        ScadaServiceImplStub dServiceStub=null;
        try
        {
            dServiceStub = new ScadaServiceImplStub(strUrl);
        }
        catch(AxisFault re)
        {
            // The AxisFault is dropped, so its message does not reach the caller.
            throw new CenBusinessRuleException();
        }
        return dServiceStub;
    }
}

package com.cydenex.ocen.mam.xunta.domain;

import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.domain.CenMamInfoMeasurement;
import com.cydenex.ocen.mam.measures.domain.CenMamReadAllMeasurementHelper;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.mam.xunta.persistence.CenmamXuntaStationParam;
import com.cydenex.ocen.mam.xunta.persistence.CenmamXuntaStations;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

// ----------------------------------------------------------------------------
/* CenMamXuntaRequestedPameters.java
 * Description: Class reads a line of an PDD file to classify its content in the
 *              correspondant results a line represents the measures to be done
 *              for each parameter
 * 
 * **************************************************************************** */
// ---------------------------------------------------------------------------
public class CenMamXuntaRequestedPameters {
    private String strParameter = null;
    private Long olTechnAnalitic = null;
    private long lInterval = 0;
    private List vMeasurements = null;
    private Long olIdMeasure = null;
    private String strUnit = null;
    private Date dtUltFecDatosBrutos = null;//Last raw data date requested in the PDD line
    
    private static final String _SPACE=" ";
    private static final int _INITIAL_SIZE=10;

    private Long olCodMeasureInstant=null;
    //CodMeasureInstantCV
    private Long olCodMeasureInstantCV=null;
    private Long olIdStParam=null;
    //codMeasureInstantAux
    private Long codMeasureInstantAux=null;
    
    /**
     * Written as the interval of every output row, whatever lInterval holds for the parameter.
     */
    private static final int _INTERVAL_HOUR=60;
    /**
     * Written as the reliability of every output row.
     */
    private static final int _FIABILITY=100;
    
    /**
     * @return Returns the lInterval.
     */
    public long getLInterval() {
        return lInterval;
    }
    /**
     * @return Returns the strUnit.
     */
    public String getStrUnit() {
        return strUnit;
    }

	public String getStrParameter(){
		return strParameter;
	}

	public Long getOlIdMeasure(){
		return olIdMeasure;
	}

	public Long getOlCodMeasureInstant(){
		return olCodMeasureInstant;
	}

	public Long getOlCodMeasureInstantCV(){
		return olCodMeasureInstantCV;
	}

	public Long getIdStParam(){
		return olIdStParam;
	}

	public Long getMeasureInstantAux(){
		return codMeasureInstantAux;
	}



    public Long getOlTechnAnalitic() {
        return olTechnAnalitic;
    }
    /**
     * @return Returns the vMeasurements.
     */
    public List getVMeasurements() {
        return vMeasurements;
    }
    
    /**
     * @return Returns the dtUltFecDatosBrutos.
     */
    public Date getUltFecDatosBrutos() {
        return dtUltFecDatosBrutos;
    }

    //constructor
    public CenMamXuntaRequestedPameters(CenmamXuntaStations pXuntaStation,Hashtable htParameters,
                                        Vector vStationParametersCfg,String linea, CenMamBatchSessionObject pBatchSessObject){
        String strParameterRs = null;
        String strTechnAnalitic =null;
        // Shadows the field of the same name; the field is only set through setAttributes.
        long lInterval =0;
        Long IdMeasure=null;
        Long CodMeasureInstant=null;

        Long CodMeasureInstantCV=null;
        // Shadows the field of the same name; it reaches the field through setAttributes.
        Long codMeasureInstantAux=null; 
        java.util.Date dtUltFecDatosBrutosRq=null;
        java.util.Date dtUltFecDatosTemporalesRq=null;
        long idParameterRq =0;
        long idParameterRs=0;
    //To get client date format
        SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy HH:mm");//mm->minutes
        //If properties file parameters are configured to work in UTC. We then use UTC
        if(CenMamShared.getMamActiveXuntaUTCIn())sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // A line with fewer than six tokens makes nextToken throw NoSuchElementException, which
        // none of the catches below handles, so it leaves the constructor.
        try{
            //Analyze the received line to get what parameter is being measured, the interval ...
            //The received line is like 420      34540 08/09/2003 02:00  08/09/2003 03:00  3140    34540 PPP    R003    ug/m3
            StringTokenizer st = new StringTokenizer(linea);

            // Tokens read in order: technique, parameter code, first date and time, second date
            // and time; the rest of the line is not read, and the unit comes from configuration.
            strTechnAnalitic = st.nextToken();  //420
            String strParam = st.nextToken();  //34540
            // htParameters maps a parameter code string to its Long id.
            Long pParameter = (Long)htParameters.get(strParam);
            if (pParameter==null) {
                Log.getInstance().trace("[XUNTA - ERROR] Parameter (" + strParam + ") requested in PDD not exist in" +
                " CenmamXuntaParameters");
                // Returning here leaves every field null or zero, including vMeasurements.
                return;
            }else{
                //get the parameter associated to this Id_parameter_rq
                idParameterRq=pParameter.longValue(); 
                //get the record that regard this technical analitic
                //and this station
                CenmamXuntaStationParam pStationParam = getStationParamRecord(pXuntaStation.getIdXuntaStation(),strTechnAnalitic,
                    idParameterRq,vStationParametersCfg);
                
                // With no matching configuration all fields stay null or zero and no measurements
                // are loaded.
                if(pStationParam!=null){
                
                    //get the id_parameter_rs from the record has taken
                    idParameterRs = pStationParam.getIdParameterRs();
                    //now we get the *parameter abrev* from the Id_parameter_rs
                                     strParameterRs = getParameterAbrev(idParameterRs,htParameters);               
                    IdMeasure=new Long(pStationParam.getIdMeasure());
                    if (pStationParam.isNullCodMeasureInstant())CodMeasureInstant=null;
                    else CodMeasureInstant=new Long(pStationParam.getCodMeasureInstant());
                    
                    //If the parameter requested (here, the value of Id_parameter_rq
                    //because every we move in the line... represents the parameter ) 
                    //is configured in our DB then we continue...
                    lInterval=pStationParam.getInterval();
                
                    //to get the last raw data date of this line
                    String strFec = st.nextToken() + _SPACE + st.nextToken(); //08/09/2003 02:00
                    // Parsed in UTC only when the input UTC flag is set, otherwise in the default
                    // zone; output rows use a separate UTC flag.
                    dtUltFecDatosBrutosRq=sdf.parse(strFec);
                    
                    //NOW WE HAVE TAKEN THE BOUNDS TO DO OUR QUERY --->
                    //Read all the medition_master rows between strFecBrutos and
                    //strFecTemporales
                    strFec = st.nextToken() + _SPACE + st.nextToken(); //08/09/2003 02:00
                    // This second date is the lower bound of the measurement query, not the stored
                    // raw data date.
                    dtUltFecDatosTemporalesRq=sdf.parse(strFec);
                    
                    String strUnidad = pStationParam.getUnit();//ug/m3
                    
                    //if null for the codes of validation for this parameter then
                    //this parameter does not validate at our plataform, so 
                    //if this field-code in the record of CenMamXuntaStationParam is null
                    //this means that at our platform it is not validated 
                    
                                        
                    //if at the query we have found CodMeasureInstantCV then
                    //CodMeasureInstantCV will be diferent from null and if
                    //not then it was not found
                    if(pStationParam.isNullCodMeasureInstantCv())CodMeasureInstantCV=null; //not validated
                    else CodMeasureInstantCV=new Long(pStationParam.getCodMeasureInstantCv());
                    
                    
                    //if at the query we have found CodMeasureInstantAux then
                    //codMeasureInstantAux will be diferent from null and if
                    //not then it was not found
                    if(pStationParam.isNullCodMeasureInstantAux())codMeasureInstantAux=null; //not validated
                    else codMeasureInstantAux=new Long(pStationParam.getCodMeasureInstantAux());
                    //SET the variables that this class contains except...
                    //the measurements that are obtained from
                    //getMeasurementsValues
                    setAttributes(strParameterRs,strTechnAnalitic,lInterval,IdMeasure,strUnidad,
                                dtUltFecDatosBrutosRq,CodMeasureInstant,
                                CodMeasureInstantCV,codMeasureInstantAux,pStationParam.getIdStparam());
                
                    if (IdMeasure != null) {
                        //for this parameter we get ALL the rows that
                        //have this idMeasure since the requested date
                        vMeasurements = getMeasurementsValues(IdMeasure ,dtUltFecDatosTemporalesRq,pBatchSessObject,pXuntaStation);
                    }                
                }else{
                    Log.getInstance().trace("[XUNTA - WARNING] - IdStation = " + pXuntaStation.getIdXuntaStation() + 
                                            " and strTechnAnalitic = " + strTechnAnalitic + " and ParameterId = " + idParameterRq +
                                            " is not configured in " + "CenmamXuntaStationParam");
                }
            }

            }catch (StringIndexOutOfBoundsException ex){
                Log.getInstance().trace("[XUNTA - ERROR] - Error parsing line in PDD File. String too short");
                ex.printStackTrace();
        }catch (ParseException ex) {
        	Log.getInstance().trace("[XUNTA - ERROR] - Error parsing line in PDD File.");
            ex.printStackTrace();
        } 	
    }
    

    private void setAttributes(String strParameterRs,String strTechnAnalitic,
                               long lInterval,Long IdMeasure,String strUnidad,
                               java.util.Date dtUltFecDatosBrutosRq,Long pCodMeasure,Long pCodMeasureCV ,Long pCodMeasureAux,Long pIdStParam){
        this.strParameter = strParameterRs;
        // The technique token must be numeric; a NumberFormatException here is not caught by the
        // constructor.
        this.olTechnAnalitic = new Long(strTechnAnalitic);
        this.lInterval = lInterval;
        this.olIdMeasure=IdMeasure;
        this.strUnit=strUnidad;
        this.dtUltFecDatosBrutos=dtUltFecDatosBrutosRq;
        this.olCodMeasureInstant=pCodMeasure;
        this.olCodMeasureInstantCV=pCodMeasureCV;
        this.codMeasureInstantAux=pCodMeasureAux;
        this.olIdStParam=pIdStParam;

    }

    
    private List getMeasurementsValues(long idMeasure, java.util.Date dtUltMedicionHoraria,CenMamBatchSessionObject pBatchSessObject,
                                       CenmamXuntaStations pStation){
        int intPosE=-1;
        CenMamInfoMeasurement pInfo=null;
        StringBuffer sbRow=null;
        String strValueE=null;
        StringBuffer sbValueE=null;
        String strValCode=null;
        Hashtable hsAux=new Hashtable(_INITIAL_SIZE);
        List vMeasurementsRows = new Vector(_INITIAL_SIZE);

        //Set the character of the decimal part
        DecimalFormatSymbols simbolos = new DecimalFormatSymbols(); 
        // Forced to '.', so output does not depend on the default locale.
        char charSeparator = '.'; 
        simbolos.setDecimalSeparator(charSeparator); 

        //exponential format of the values
        DecimalFormat df = new DecimalFormat("#.##E00",simbolos); 

        //To get client date format
        SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy HH:mm");//mm->minutes
        //If properties file parameters are configured to work in UTC. We then out UTC
        if(CenMamShared.getMamActiveXuntaUTCOut())sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        //get the values measured for this OlIdMeasure (each one of the values)
        //(don´t filter by the channel of the giving measure, because the channel
        //was defined during the measure process but here there ins´t mimic and
        //then there isn´t channel or ..)
        List vMeasurements = getMeasurementsForThisIdMeasure(idMeasure,dtUltMedicionHoraria,pBatchSessObject);
        //CONTINUE... having the vector of measurements

        int n_measurements=vMeasurements.size();

        for(int i=0; i<n_measurements;i++){
            //for each mesaure...
            sbValueE=new StringBuffer();
            sbRow=new StringBuffer(); 
            pInfo=(CenMamInfoMeasurement)vMeasurements.get(i); 
            //if the values doesn´t exist why put them in this format?
            if (pInfo.getCorrectedValue()!=null){
                // Rows are built only for measurements with a corrected value; the others are
                // skipped without a trace. Layout: parameter, technique, date, 60, value, 100,
                // code, unit, CRLF.
                sbRow.append(this.getStrParameter());//****P415
                sbRow.append(_SPACE);
                //****technical analytic
                sbRow.append(this.getOlTechnAnalitic().toString());
                sbRow.append(_SPACE);
                //****date of the measurement
                sbRow.append(sdf.format(pInfo.getDateMeasurement()).toString());// *****08/09/2003 02:10
                sbRow.append(_SPACE);
                //****interval in minutes
                sbRow.append(_INTERVAL_HOUR);
                sbRow.append(_SPACE);
                
                //****Value (not null) -----> Esample 2.99E+04
                strValueE=df.format(pInfo.getCorrectedValue().doubleValue()).toString();
                //if the exponent is not negative it will not 
                //have + at the beginning
                sbValueE.append(strValueE);
                // Any '-' skips the insertion, so both a negative value and a negative exponent
                // keep their text as formatted.
                if(strValueE.indexOf("-")==-1){
                    //the value is not negative
                    intPosE=strValueE.indexOf("E");
                    if(intPosE!=-1){
                        //the exponent exists then, put + if is a positive number
                        //in exponent
                        sbValueE=new StringBuffer();
                        sbValueE.append(strValueE.substring(0, intPosE + 1));
                        sbValueE.append("+");
                        sbValueE.append(strValueE.substring(intPosE + 1,strValueE.length()));
                    }
                }
                sbRow.append(sbValueE.toString());   
                //Place a space always
                sbRow.append(" ");
                
                //****fiability, always 100
                sbRow.append(_FIABILITY);
                sbRow.append(_SPACE);

                //Get the read_code from the id_val_code
			    try {
			                // The same hsAux table is passed for every row of this call.
			                strValCode=CenMamValidationCodesHelper.readCodFromIdValCode(new Long(pInfo.getValidationCode()),pStation.getIdSecuencialElementos(),hsAux);
			    } catch (CenBusinessRuleException e) {
			    	Log.getInstance().trace("[XUNTA - ERROR] Can´t get validation code");
			        e.printStackTrace();
			        continue;
			    }
                // After a failed lookup the row is skipped, so strValCode here always holds
                // this row's code.
                sbRow.append(strValCode);
                sbRow.append(_SPACE);
                sbRow.append(this.getStrUnit());
                // Each row ends in CRLF.
                sbRow.append("\r\n");

                //a reaÑadir a la lista de medidas
                vMeasurementsRows.add(sbRow.toString());
            }
        }
        
        return vMeasurementsRows;
    }


    //Loads the measurements of this measure from the minute after the given
    //date until now
    
    private List getMeasurementsForThisIdMeasure(long idMeasure, java.util.Date dtUltMedicionHoraria,CenMamBatchSessionObject pBatchSessObject) {
        
        //Get a Connection
        Connection conn = null;  
        //for each WorkStatistic instant of each PDD file
        Calendar calUltMedicionHoraria =Calendar.getInstance();
        calUltMedicionHoraria.setTime(dtUltMedicionHoraria);         
        
        //We are getting all the measures Time 
        Calendar calHoy=Calendar.getInstance();
        // The upper bound of the query is the current time.
        java.sql.Date dtHoy=new java.sql.Date(new java.util.Date().getTime());
        calHoy.setTime(dtHoy);
        
        List vIdMeasures=new Vector(1);
        vIdMeasures.add(new Long(idMeasure));
        
        Hashtable htMeasurementsId=null; 
        try { 
                conn=pBatchSessObject.getConnection();
                //add a minute to move the begining
                calUltMedicionHoraria.add(Calendar.MINUTE, 1);
                // The start was moved one minute, so 08/09/2003 03:00 becomes 03:01 and a
                // measurement at exactly the requested instant is not loaded.
                htMeasurementsId=CenMamReadAllMeasurementHelper.loadAllMeasuresValues(calUltMedicionHoraria,calHoy ,vIdMeasures,conn); 
                
        } catch (CenBusinessRuleException ex) {
        	ex.printStackTrace();
        } catch (SQLException ex) {
      		ex.printStackTrace();
        }

        //nothing loaded because of an error
        if (htMeasurementsId == null) return new Vector(1);

        //We get the vector of "CenMamInfoMeasurement" hat we take in the hashtable in order to query
        List vMeasurements= (Vector) htMeasurementsId.get(new Long(idMeasure));

        // May be null when the table has no entry for this id; getMeasurementsValues calls size()
        // on it directly.
        return vMeasurements;
    }
    

    /**
     * Reverse lookup by value; if several codes map to the same id, whichever the Hashtable
     * enumerates first is returned.
     */
    private static String getParameterAbrev(long lIdParameterRs,Hashtable htParameters){
        Enumeration e = htParameters.keys();
        String strParameter=null;
        long lIdParameter=0;
        while (e.hasMoreElements()){
                //get the *parameter* (i.e P425) that is how we know at our
                //Side 
                strParameter=(String)e.nextElement();
                lIdParameter = ((Long)htParameters.get(strParameter)).longValue();
                if (lIdParameterRs==lIdParameter)return strParameter;
 	    }
      //If we are here is because of a WARNING: the parameter does not exist as a key
  Log.getInstance().trace("[XUNTA - WARNING] - IdParameter = " + lIdParameterRs + ", configured to be " + 
                                "result not exist in " + "CenmamXuntaParamaters");
  // A null name is later appended to every row as "null".
  return null;
    }
    
    
    /**
     * First match in vector order wins; the technique is compared as an exact string, so "0420"
     * does not match "420".
     */
    private static CenmamXuntaStationParam getStationParamRecord(long idStation,String strTechnAnalitic,
                                          long idParameterRq,Vector vStationParametersCfg){
        CenmamXuntaStationParam pStationParam = null;
        int num=vStationParametersCfg.size();
        for(int i=0;i<num;i++){
            //get the record that regard this technical analitic
            //and this station
            pStationParam =(CenmamXuntaStationParam)vStationParametersCfg.get(i);
            if (    pStationParam.getIdXuntaStation()==idStation && 
                    pStationParam.getIdTechnical().equals(strTechnAnalitic) &&
                    pStationParam.getIdParameterRq()==idParameterRq){
                return pStationParam;
            }
        }
    return null;
    }
}

package com.cydenex.ocen.bdi.bdm.helper;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasurementsListResult;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionS;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanDatProdData;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class CenBdiMeasurementHelper {

    /**
     * Splits aData by effect range, then validates and inserts only the measurements inside it.
     * One Medida with a single Medicion is added to rGlobal per measurement. Result codes: 1
     * inserted, 3 blocked, 5 rejected, 7 out of effect range. When rGlobal is null, the insert
     * still runs but nothing is reported.
     */
    public static void insertMeasurementMAM(CenRqHeaderData header,
            ArrayList aData, ArrayList groupsCodes, ICenBdiMeasurementsListResult.Global rGlobal,
            ResourceBundle errorBundle)
    throws BusinessRuleException, InvalidResult {
        CenBdiMeasureReadingsValuesData measureData=null;
        ICenBdiMeasurementsListResult.Global.Medida rMedida = null;
        ICenBdiMeasurementsListResult.Global.Medida.Medicion rMedicion = null;
        Log logInstance = null;
        logInstance = Log.getInstance();
        List vData = new ArrayList(0);
        List iData = new ArrayList(0);
        ArrayList lData = new ArrayList(0);
        // Creacion lista no aplica vigencia
        ArrayList lOutVigencia = new ArrayList(0);
        boolean [] bResultado = new boolean[3];
        boolean bInsert = true;
        boolean bRechazada = false;
        boolean bBloqueada  = false;    
     
        setMeasurePersistenceObjects(header, aData);
        int iSize = aData.size();
        
        lData = new ArrayList(iSize);
        // Comprobamos el rango de vigencia de la medida para aceptarla
        for (int i = 0; i < iSize; i++){
            CenBdiMeasureReadingsValuesData pData = null;
            pData = (CenBdiMeasureReadingsValuesData)aData.get(i);
            if (checkRangoVigencia(pData)){
            	lData.add(pData);
            }
            else{
            	lOutVigencia.add(pData);
            }        	
        }
// Inicio Procedimientos especificos MAM - LOG.TRACE
          logInstance.trace("Inicio val " + new java.util.Date());                   
           vData = validationMeasurement(lData,header);
          logInstance.trace("Fin val " + new java.util.Date());
          logInstance.trace("Inicio insercion " + new java.util.Date());
                
          iData = CenBdmInterfaceInsertMeasurementMAMHelper.insertMeasurements(header, (ArrayList) vData, groupsCodes, errorBundle);
          logInstance.trace("Fin insercion " + new java.util.Date());

// Fin Procedimientos especificos MAM - LOG.TRACE
       
           
           
// Inicio Procedimientos especificos MAM
         // Realiza la inserción del resultado de la insercion de la medida en la lista de resultados
         iSize = lData.size();  
         for (int i = 0; i < iSize; i++){
         	// vData is read by the index of lData, so validationMeasurement must return exactly
         	// one entry per in-range measurement, in the same order. A shorter list throws
         	// IndexOutOfBoundsException here, and a reordered one pairs results with the wrong
         	// measurement.
         	measureData = (CenBdiMeasureReadingsValuesData)vData.get(i);
     		rMedida = new ICenBdiMeasurementsListResult.Global.Medida();
            rMedicion = new ICenBdiMeasurementsListResult.Global.Medida.Medicion();
            // The flags are reset to inserted, not blocked, not rejected on every pass, so one
            // measurement's outcome never carries over to the next.
            bResultado[0] = bInsert;
            bResultado[1] = bRechazada;
            bResultado[2] = bBloqueada;   
         	
         	// Si el resultado es true la medida ha sido insertada o modificada en la bbdd
            
         	// Comprobamos el resultado de la insercion
         	boolean booInsert = iData.contains(new Long(measureData.getMeasureCode()));
         	long bFlagOK = measureData.getFlagOK();
            // A measurement counts as inserted only if flagOK is non-zero and its code appears
            // among the codes returned by the insert. Either condition alone marks it as not
            // inserted (result 5 unless blocked).
            if ((bFlagOK == 0) || (!booInsert)){
	           	bResultado[0]=false;
	        }           
     	    String strFlagPI = measureData.getFlagPi();
    	    // The flagPi check comes after the insert check and overrides it. A measurement with
    	    // flagPi "1" is reported as blocked (result 3) even if its code is in iData. A null
    	    // flagPi throws NullPointerException here.
    	    if (strFlagPI.equals("1")){
      	       bResultado[0]=false;
      	       bResultado[1]=true;
      	    }
         	
 	        if (rGlobal != null) {
	         	if (bResultado[0] == true) {
	         		rMedicion.setCodMedida(new Long(measureData.getMeasureCode()));
	         		rMedicion.setFechaMedida(measureData.getMeasureLocalDate());
	                rMedicion.setValor(new Double(measureData.getValue()));
	                rMedicion.setFlagPi(measureData.getFlagPi());
	                rMedicion.setResult(new Long(1));
	                // A missing protected flag is reported as "N" and a missing modifiable flag as
	                // "S". The same defaults are used for every result code.
	                if (measureData.getProtected() == null){
	                	rMedicion.setProtegida("N");
	                }
	                else{
	                	rMedicion.setProtegida(measureData.getProtected());
	                }
	                if (measureData.getModifiable() == null){
	                	rMedicion.setModificable("S");
	                }
	                else{
	                	rMedicion.setModificable(measureData.getModifiable());
	                }
	                rMedida.addMedicion(rMedicion);
		         }
		         else{
		        	rMedicion.setCodMedida(new Long(measureData.getMeasureCode()));
		        	rMedicion.setFechaMedida(measureData.getMeasureLocalDate());
	                rMedicion.setValor(new Double(measureData.getValue()));
	                rMedicion.setFlagPi(measureData.getFlagPi());
	                if (measureData.getProtected() == null){
	                	rMedicion.setProtegida("N");
	                }
	                else{
	                	rMedicion.setProtegida(measureData.getProtected());
	                }
	                if (measureData.getModifiable() == null){
	                	rMedicion.setModificable("S");
	                }
	                else{
	                	rMedicion.setModificable(measureData.getModifiable());
	                }
	                if (bResultado[1] == true) {
	                	rMedicion.setResult(new Long(3));
	                }
	                else {
	                   	rMedicion.setResult(new Long(5));
	                }
	                rMedida.addMedicion(rMedicion);
		         }
	      	}
         	if (rGlobal != null) {
         		rGlobal.addMedida(rMedida);        	
         	}
         }
     	 // Out-of-range measurements are never validated or inserted. They are only reported with
     	 // result 7, after all in-range ones.
     	 iSize = lOutVigencia.size();
     	 for (int i = 0; i < iSize; i++){
     		measureData = (CenBdiMeasureReadingsValuesData)lOutVigencia.get(i);
     		if (rGlobal != null) {
     			rMedida = new ICenBdiMeasurementsListResult.Global.Medida();
     			rMedicion = new ICenBdiMeasurementsListResult.Global.Medida.Medicion();
         		rMedicion.setCodMedida(new Long(measureData.getMeasureCode()));
         		rMedicion.setFechaMedida(measureData.getMeasureLocalDate());
                rMedicion.setValor(new Double(measureData.getValue()));
                rMedicion.setFlagPi(measureData.getFlagPi());
                rMedicion.setResult(new Long(7));
                if (measureData.getProtected() == null){
                	rMedicion.setProtegida("N");
                }
                else{
                	rMedicion.setProtegida(measureData.getProtected());
                }
                if (measureData.getModifiable() == null){
                	rMedicion.setModificable("S");
                }
                else{
                	rMedicion.setModificable(measureData.getModifiable());
                }
                rMedida.addMedicion(rMedicion);
                rGlobal.addMedida(rMedida);
        	}
     	 }	        	
}
         	  
// Fin Procedimientos especificos MAM
	
	
/**
	 * Inserts the MAM measurements, fills the result list and returns the log of the
	 * measurements out of their effect range. aInserted receives the counts of inserted,
	 * blocked and rejected measurements, in that order.
	 */
	public static String insertMeasurementMAM ( CenRqHeaderData header, ArrayList aData, ArrayList groupsCodes, ICenBdiMeasurementsListResult.Global rGlobal, ArrayList aInserted ,
	                                    ResourceBundle errorBundle ) 
	  throws BusinessRuleException, InvalidResult
	{
	        // Same flow as the overload without counters, but it also counts the outcomes and
	        // builds a text log of the out-of-range measurements. The log starts empty and gains
	        // one line per such measurement, so it stays "" when all are in range.
	        CenBdiMeasureReadingsValuesData measureData=null;
	        ICenBdiMeasurementsListResult.Global.Medida rMedida = null;
	        ICenBdiMeasurementsListResult.Global.Medida.Medicion rMedicion = null;
	        String szLogResult = "";
	        int iInsertadas=0, iRechazadas=0, iBloqueadas=0;
	        Log logInstance = Log.getInstance();
	        
	        List vData = new ArrayList(0);
	        List iData = new ArrayList(0);
		      ArrayList lData = new ArrayList(0); // Lista de medidas dentro del rango de vigencia de la medida
		      ArrayList lOutVigencia = new ArrayList(0); // Lista de medidas no insertadas, fuera del rango de vigencia de la medida
		     
    		 
	        boolean [] bResultado = new boolean[3];
	        boolean bInsert = true;
	        boolean bRechazada = false;
	        boolean bBloqueada  = false;    
	      
	        setMeasurePersistenceObjects(header, aData);
	        int iSize = aData.size();
	        
	        lData = new ArrayList(iSize);
	        
	        // Comprobamos el rango de vigencia de la medida para aceptarla
	        for (int i = 0; i < iSize; i++){
	        	
	            CenBdiMeasureReadingsValuesData pData = null;
	            pData = (CenBdiMeasureReadingsValuesData)aData.get(i);
	            
	            if (checkRangoVigencia(pData)){
	            	lData.add(pData); 
	            }else{
	            	lOutVigencia.add(pData); 
	            }
	        }// --- for
	        
	    // Inicio Procedimientos especificos MAM - LOG.TRACE
	          logInstance.trace("Inicio val " + new java.util.Date()); 
    		   
	          // Validaciones, rellenado de datos para la insercion de datos
		      vData = validationMeasurement(lData,header);
		 		          
	          logInstance.trace("Fin val " + new java.util.Date());
	          
	          logInstance.trace("Inicio insercion " + new java.util.Date());
	                
	          iData = CenBdmInterfaceInsertMeasurementMAMHelper.insertMeasurements(header, (ArrayList) vData, groupsCodes, errorBundle);
	          
	          logInstance.trace("Fin insercion " + new java.util.Date());
	          
	    // Fin Procedimientos especificos MAM - LOG.TRACE

	         // Realiza la inserción del resultado de la insercion de la medida en la lista de resultados
	         iSize = lData.size();  
	         
	         //MEDIDA
	         for (int i = 0; i < iSize; i++){
	        	// vuelve a setear el measureData para no arrastrar el anterior
	         	measureData = (CenBdiMeasureReadingsValuesData)vData.get(i);
	         	// The result objects exist only when rGlobal is given. Every branch below that
	         	// touches them is guarded by the same null check.
	         	if (rGlobal != null) {
	         			rMedida = new ICenBdiMeasurementsListResult.Global.Medida();
	         			rMedicion = new ICenBdiMeasurementsListResult.Global.Medida.Medicion();
	         	}
	           	bResultado[0] = bInsert;
	            bResultado[1] = bRechazada;
	            bResultado[2] = bBloqueada;   
	            
	       		// Si el resultado es true la medida ha sido insertada o modificada en la bbdd
	            // Comprobamos el resultado de la insercion
	            boolean booInsert = iData.contains(new Long(measureData.getMeasureCode()));
	           	
	         	long lFlagOK = measureData.getFlagOK();
	            if ((lFlagOK == 0) || (!booInsert)){
		           	bResultado[0]=false;
		        }           
	     	    String strFlagPI = measureData.getFlagPi();
	    	    if (strFlagPI.equals("1")){
	      	       bResultado[0]=false;
	      	       bResultado[1]=true;
	      	    }
	    	    
	         	//ESCRIBO LA INFORMACION A LA SALIDA Y SUMO LOS CONTADORES
			         	if (bResultado[0] == true) {
			         		if (rGlobal != null) {
			         		rMedicion.setCodMedida(new Long(measureData.getMeasureCode()));
			         		rMedicion.setFechaMedida(measureData.getMeasureLocalDate());
			                rMedicion.setValor(new Double(measureData.getValue()));
			                rMedicion.setFlagPi(measureData.getFlagPi());
			                rMedicion.setResult(new Long(1));
			                if (measureData.getProtected() == null){
			                	rMedicion.setProtegida("N");
			                }
			                else{
			                	rMedicion.setProtegida(measureData.getProtected());
			                }
			                if (measureData.getModifiable() == null){
			                	rMedicion.setModificable("S");
			                }
			                else{
			                	rMedicion.setModificable(measureData.getModifiable());
			                }
			                rMedida.addMedicion(rMedicion);
			         		}
			         		// The counters are updated whether or not rGlobal is given, so the
			         		// counts stay correct when no result list is requested.
			         		iInsertadas++;
				         }
				         else if (rGlobal != null) {
				        	rMedicion.setCodMedida(new Long(measureData.getMeasureCode()));
				        	rMedicion.setFechaMedida(measureData.getMeasureLocalDate());
			                rMedicion.setValor(new Double(measureData.getValue()));
			                rMedicion.setFlagPi(measureData.getFlagPi());
			                if (measureData.getProtected() == null){
			                	rMedicion.setProtegida("N");
			                }
			                else{
			                	rMedicion.setProtegida(measureData.getProtected());
			                }
			                if (measureData.getModifiable() == null){
			                	rMedicion.setModificable("S");
			                }
			                else{
			                	rMedicion.setModificable(measureData.getModifiable());
			                }
			                if (bResultado[1] == true) {
			                	rMedicion.setResult(new Long(3));
			                	iBloqueadas++;
			                }
			                else {
			                   	rMedicion.setResult(new Long(5));
			                   	iRechazadas++;
			                }
			                rMedida.addMedicion(rMedicion);
				         }
				         else if (bResultado[1] == true) {
				        	iBloqueadas++;
				         }
				         else {
				        	iRechazadas++;
				         }
		         	if (rGlobal != null) {
		         		rGlobal.addMedida(rMedida);        	
		         	}
		         }
         	
     	 // Tratamiento medidas fuera de vigencia
     	 iSize = lOutVigencia.size();
     	 // Each out-of-range measurement is counted as rejected and adds one line to the log. The
     	 // log lines use the measurement date, while the result entries use the local measurement
     	 // date.
     	 for (int i = 0; i < iSize; i++){
     		
     		measureData = (CenBdiMeasureReadingsValuesData)lOutVigencia.get(i);
     		
     		if (rGlobal != null) {
     			rMedida = new ICenBdiMeasurementsListResult.Global.Medida();
     			rMedicion = new ICenBdiMeasurementsListResult.Global.Medida.Medicion();
         		rMedicion.setCodMedida(new Long(measureData.getMeasureCode()));
         		rMedicion.setFechaMedida(measureData.getMeasureLocalDate());
                rMedicion.setValor(new Double(measureData.getValue()));
                rMedicion.setFlagPi(measureData.getFlagPi());
                rMedicion.setResult(new Long(7));
                if (measureData.getProtected() == null){
                	rMedicion.setProtegida("N");
                }
                else{
                	rMedicion.setProtegida(measureData.getProtected());
                }
                if (measureData.getModifiable() == null){
                	rMedicion.setModificable("S");
                }
                else{
                	rMedicion.setModificable(measureData.getModifiable());
                }
                rMedida.addMedicion(rMedicion);
                rGlobal.addMedida(rMedida);
        	}

			// errorBundle must be a CenBdiResourceBundle, or this cast throws ClassCastException.
			// That only happens when there is at least one out-of-range measurement.
			szLogResult = szLogResult + "\n" + "* " + ((CenBdiResourceBundle)errorBundle).
					getString("InsMeaOutOfEffectRangeMeasurement");

			String szTagCodMedida = ((CenBdiResourceBundle)errorBundle).
					getString("InsMeaCodMedida");
			// When the import code is null or empty, the description is shown in the code field
			// instead, so both fields then carry the same text.
			String szCodMedida = measureData.getMeasurePersistenceObject().getCodImportMedida();
			if (szCodMedida == null || "".equals(szCodMedida)){
				szCodMedida = measureData.getMeasurePersistenceObject().getDesMedida();
			}
			String szTagDesMedida = ((CenBdiResourceBundle)errorBundle).
					getString("InsMeaDesMedida");
			String szDesMedida = measureData.getMeasurePersistenceObject().getDesMedida();
			String szTagValor = ((CenBdiResourceBundle)errorBundle).
					getString("InsMeaValor");
			// Up to eight decimals, no grouping, and trailing zeros dropped: 3.0 prints "3", 12.50
			// prints "12.5", and 0.123456789 is rounded to "0.12345679".
			String szValor = new DecimalFormat("#0.########").format(measureData.getValue());
			String szTagFecha = ((CenBdiResourceBundle)errorBundle).
					getString("InsMeaFecha");
			String szFecha = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(measureData.getMeasureDate());
			
			szLogResult = szLogResult + " : " + szTagDesMedida + " = " + szDesMedida + " - "
					+ szTagCodMedida + " = " + szCodMedida + " - " 
					+ szTagValor + " = " + szValor + " - " 
					+ szTagFecha + " = " + szFecha;     		

     		
     		// Sumo el contador de rechazadas

         	iRechazadas ++;
         	
     	 }	        	
     	 
          // The counts are appended, not set, so the caller must pass an empty list to find them
          // at indexes 0, 1 and 2. Out-of-range measurements are included in the rejected count.
          aInserted.add(new Long(iInsertadas));
          aInserted.add(new Long(iBloqueadas));
          aInserted.add(new Long(iRechazadas));
     	
     	 return szLogResult;
     	 
     	 
	}


    

    private static boolean callInterfaceTibcoGeode54 (CenRqHeaderData header,
            CenbdmMedidas pCenbdmMedidas, java.util.Date dateMeasurement)
    throws BusinessRuleException
    {
        boolean booResult = false;
        long loCodParam = 0;
        long loCodPeriod = 0;

        loCodPeriod = pCenbdmMedidas.getCodPeriodo();
        loCodParam = pCenbdmMedidas.getCodParam();
        booResult = false;

        // INT-CMB134 and TIBPINT033 are called only for daily measures of the EnergiaLorda
        // parameter; any other measure returns false without a call. The daily periodicity value
        // must parse as a long, or NumberFormatException is thrown.
        if ((loCodParam == CenBdiShared.getBDIvalueParamEnergiaLorda())
                &&
                (loCodPeriod == Long.parseLong(CenBdiShared.getBDIDailyPeriodicity())))
        {
            Log.getInstance().trace(" Start IntTibco54");
            booResult = callIntTibco54(header, pCenbdmMedidas, dateMeasurement);
            Log.getInstance().trace(" End IntTibco54");
        }
        return (booResult);
    }

    /**
     * Calls interface INT-CMB134 to obtain the data of the modified measurement and
     * sends it through interface TIBPINT033.
     * @param header
     * @param pData
     * @param dtFechaModMedida
     * @return false only when the sending through TIBPINT033 fails
     */
    public static boolean callIntTibco54 (CenRqHeaderData header,
            CenbdmMedidas pData, java.util.Date dtFechaModMedida) {
        boolean booResult = false;
        CenTibGeodeModCanDatProdData stDataResultSend = null;

        Log logInstance = Log.getInstance();

        String szInterfaceCode = null;
        ArrayList lstArguments = null;
        ArrayList lstArgumentsName = null;
        ArrayList lstResult = null;
        boolean bPrincipalResult = false;
        int iResult = 0;

        lstArguments = new ArrayList(1);
        lstArgumentsName = new ArrayList(1);
        szInterfaceCode = "INT-CMB134";
        lstArguments.add(pData);
        lstArgumentsName.add("medidaModCanProd");
        lstArguments.add(dtFechaModMedida);
        lstArgumentsName.add("dateMeasureMod");


        String szErrorPrincipal = null;

        try {
            lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(header,
                    szInterfaceCode,
                    lstArguments,
                    lstArgumentsName);
            // The launch result holds the values at index 0 and their names at index 1. Only the
            // first name is checked. Only BusinessRuleException is caught, so a shorter or
            // differently typed result list escapes as a runtime exception.
            if (((String)(((ArrayList)lstResult.get(1)).get(0))).compareTo("arr_DataOutput") == 0)
            {
                stDataResultSend = (CenTibGeodeModCanDatProdData)(((ArrayList)lstResult.get(0)).get(0));
                bPrincipalResult = true;
            }
            else
            {
                szErrorPrincipal = "[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: activeInterface: El " +
                    "nombre del valor a devolver no coincide con el esperado " +
                    "<arr_DataOutput> " ;
                bPrincipalResult = false;
            }
            // stDataResultSend is still null when the returned name did not match, so these Id1
            // checks apply only to a matched result. An Id1 of 0 or -1 stops the send to
            // TIBPINT033.
            if (stDataResultSend != null && stDataResultSend.getId1() == 0)
            {
                szErrorPrincipal = "[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: activeInterface: El " +
                    "mes esta bloqueado, o no existe el ID1 en la tabla" ;
                bPrincipalResult = false;
            }
                        else
                        {
                            if (stDataResultSend != null && stDataResultSend.getId1() == -1)
                            {
                                    szErrorPrincipal = "[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: activeInterface: El " +
                            "grupo cuya medida ha sido modificada no debe ser enviado." ;
                                    bPrincipalResult = false;
                            }
                        }
        }
        catch (BusinessRuleException e) {
            bPrincipalResult = false;
            szErrorPrincipal = "[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: " +
                "setModCanDatProd: Capturando la excepcion de la llamada a la " +
                "interfaz auxiliar " +
                e.toString();
            logInstance.trace(szErrorPrincipal);
        }

        // Realiza la llamada a la interfaz principal TIBPINT033
        if (bPrincipalResult) {
            try {
                // Ejecuta el metodo para la interfaz principal
                lstArguments = new ArrayList(1);
                lstArgumentsName = new ArrayList(1);

                szInterfaceCode = "TIBPINT033";
                lstArguments.add(stDataResultSend);
                lstArgumentsName.add("MODCANDAT");

                lstResult = CenBdiInterfaceLaunchHelper.
                    launchInterfaceByName(header,
                            szInterfaceCode,
                            lstArguments,
                            lstArgumentsName);

                if (((String)(((ArrayList)lstResult.get(1)).
                        get(0))).compareTo("MODCANDAT_V") == 0) {
                    iResult = ((Integer)(((ArrayList)lstResult.get(0)).get(0))).intValue();
                }
                else {
                    szErrorPrincipal = "[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: activeInterface: El nombre del valor a " +
                        "devolver no coincide con el esperado <MODCANDAT_V> " ;
                    // -500 marks a mismatched return name or a failed call, so booResult becomes
                    // false.
                    iResult = -500;
                }
            }
            catch (BusinessRuleException e) {
                iResult = -500;
                szErrorPrincipal = "[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: " +
                    "sendGeodeModCanDat: Capturando la excepcion de la llamada " +
                    "a la interfaz principal " + e.toString();
                logInstance.trace(szErrorPrincipal);
            }
        }
        // iResult starts at 0 and only the TIBPINT033 step lowers it, so a failed or refused
        // INT-CMB134 call still returns true. False comes only from -500 or a negative value
        // returned by TIBPINT033.
        if (iResult >= 0)
            booResult = true;

        return booResult;

    }

        /**
         * Deletes element S and records it in the historic of deleted measurements.
         * @param conn database connection
         * @param bundle message bundle
         * @param userId user that performs the delete action
         * @param meS element S to delete
         * @param pCenbdmMedidas measure of the element
         * @exception BusinessRuleException error while operating the database
         */
        public static void deleteAndInsertHistoricS(Connection conn, ResourceBundle bundle, String userId, CenbdmMedicionS meS, CenbdmMedidas pCenbdmMedidas)
        throws BusinessRuleException{
            try {
                // The index update runs before meS.delete, while the element is still stored, and
                // only when the measure has a previous or next index flag "S". A null flag throws
                // NullPointerException.
                if (pCenbdmMedidas.getFIndexAnt().equals("S") || pCenbdmMedidas.getFIndexPost().equals("S")) {
                    updateIndexDelete(conn, bundle, null,meS,pCenbdmMedidas);
                }
                meS.delete(conn);
                Double valueMeasurement;
                if (meS.isNullValor()) {
                    valueMeasurement = null;
                }
                else {
                    valueMeasurement = new Double(meS.getValor());
                }
                // The history keeps the element's own last update time, user and flag, plus the
                // user doing the delete. The value is null when the stored value was null. Element
                // S has no calendar shift, so 0 is recorded.
                insertDelMeasurementHistoric(meS.getCodMedida(), meS.getFecha(), valueMeasurement,0,meS.getFecHorAct(), meS.getCodUsuarioAct(),meS.getFlag(),userId,conn);
            }
            catch (SQLException  sqle ){
                Log.getInstance().error("["+(new java.sql.Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+Exception_helper.getStackTrace(sqle)+"]");
                // Any SQLException from the index update, the delete or the history insert is
                // rethrown as a business rule error with code -100.
                throw new CenBusinessRuleException(-100,"ErrorWhileOperatingDatabase",((CenBdiResourceBundle)bundle).getString("ErrorWhileOperatingDatabase"),Exception_helper.getStackTrace(sqle));
            }
            catch (GcgcCorruptedRegisterException gcre){
                Log.getInstance().warning("["+(new java.sql.Timestamp(System.currentTimeMillis())).toString()+"]: Warning ["+Exception_helper.getStackTrace(gcre)+"]");
            }

        }

        /**
         * Deletes element C and records it in the historic of deleted measurements.
         * @param conn database connection
         * @param bundle message bundle
         * @param userId user that performs the delete action
         * @param meC element C to delete
         * @param pCenbdmMedidas measure of the element
         * @exception BusinessRuleException error while operating the database
         */
        public static void deleteAndInsertHistoricC(Connection conn, ResourceBundle bundle, String userId, CenbdmMedicionC meC, CenbdmMedidas pCenbdmMedidas)
        throws BusinessRuleException{
            try {
                // As for element S, the index update runs before the delete and only when a
                // previous or next index flag is "S".
                if (pCenbdmMedidas.getFIndexAnt().equals("S") || pCenbdmMedidas.getFIndexPost().equals("S")) {
                    updateIndexDelete(conn, bundle, meC, null,pCenbdmMedidas);
                }
                meC.delete(conn);
                Double valueMeasurement;
                if (meC.isNullValor()) {
                    valueMeasurement = null;
                }
                else {
                    valueMeasurement = new Double(meC.getValor());
                }
                // Unlike element S, element C records its own calendar shift in the history.
                insertDelMeasurementHistoric(meC.getCodMedida(), meC.getFecha(), valueMeasurement,meC.getCalenDesp(),meC.getFecHorAct(), meC.getCodUsuarioAct(),meC.getFlag(),userId,conn);
            }
            catch (SQLException  sqle ){
                Log.getInstance().error("["+(new java.sql.Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+Exception_helper.getStackTrace(sqle)+"]");
                throw new CenBusinessRuleException(-100,"ErrorWhileOperatingDatabase",((CenBdiResourceBundle)bundle).getString("ErrorWhileOperatingDatabase"),Exception_helper.getStackTrace(sqle));
            }
            catch (GcgcCorruptedRegisterException gcre){
                Log.getInstance().warning("["+(new java.sql.Timestamp(System.currentTimeMillis())).toString()+"]: Warning ["+Exception_helper.getStackTrace(gcre)+"]");
            }


        }
}

package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionS;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtPeriodo;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class CenBdiValCodesMeasurementHelper{

    private static final String _bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
    private static final String CEN_ERR_CONCEPT_EMPTY = "ConceptIsEmptyInRequestXML";
    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
    private static final int _MAX_ITERATIONS_MONTHS=5;

	
	
	 //*************************************************************************
	public static CenBdiBdmEFFormDataMeasurements findPrevMeasurement(CenbdmMedidas pMedida, Date ldtDate, Hashtable hashData, Hashtable hashDate, ResourceBundle bundle,CenRqHeaderData header) throws BusinessRuleException{

		CenbdmMedicionC medicionC = null;
		CenbdmMedicionS medicionS = null;
		Double doValue = null;
		Long loCodTipoMedida = null;
		List vecValCodes = null;
		CenBdiBdmEFFormDataMeasurements pReturnData = null;
		Connection conn=header.getConn();
		Date ldtPrevDate = null;
		long loNumPeriods = 0;
		
		//Indicador de tipo de medida: MAM
		//Verificar si es o no una medida MAM
		loCodTipoMedida = new Long(CenBdiShared.getMeasureMamTypeCode());
		//Si no es una medida MAM
		if( (loCodTipoMedida!=null) && (pMedida.getCodTipoMedida()!=loCodTipoMedida.longValue()) ) {
			pReturnData = new CenBdiBdmEFFormDataMeasurements();
			if(pMedida.getGestionCalendario().equals("S")){
				medicionC=findPrevMeasurementC(pMedida,ldtDate,hashData,hashDate,bundle, conn);
				if (medicionC!=null && (!medicionC.isNullValor())){
					doValue = new Double(medicionC.getValor());
					ldtPrevDate = medicionC.getFecha();
				}
			}else {
				medicionS=findPrevMeasurementS(pMedida,ldtDate,hashData,hashDate,bundle, conn);
				if (medicionS!=null && (!medicionS.isNullValor())){
					doValue = new Double(medicionS.getValor());
					ldtPrevDate = medicionS.getFecha();
				}
			}


			// The number of periods is computed only when a previous reading with a date was
			// found.
			if (ldtPrevDate!=null){
				loNumPeriods =calculateNumberOfPeriods(pMedida,ldtPrevDate,ldtDate,conn,bundle);
			}

			// The value and date stay null when no previous non-null reading exists.
			pReturnData.setValue(doValue);
			pReturnData.setDateMeasurement(ldtPrevDate);
			// A zero or negative count, for example a missing period length, leaves numSamples
			// unset.
			if (loNumPeriods>0){
				// The count is narrowed to int.
				pReturnData.setNumSamples(new Long(loNumPeriods).intValue());
			}
		}
		else {
			// Medidas MAM: el valor del gradiente se obtiene a través del interfaz MAM
			pReturnData = CenBdmMeasurementsMamInterface.obtainGradientValue (header,
																			  Long.toString (pMedida.getCodMedida ()),
																			  ldtDate, "MAM", bundle);
		}

		return pReturnData;

	}

	//*************************************************************************
	public static Long findPersistence(CenbdmMedidas pMedida, Date ldtDate, long loPersist, Double doValue, Hashtable hashData,Hashtable hashDate,String strExpr, ResourceBundle bundle, CenRqHeaderData header) throws BusinessRuleException{
		int nCont = 0;
		int nPersist = 0;
		Double doValMedicion = null;
		Date ldtDateAux = null;
		boolean booSeguir = true;
		CenbdmMedicionC medicionC = null;
		CenbdmMedicionS medicionS = null;
		Connection conn = header.getConn();
		Long loCodTipoMedida;
		Long loReturn = null;
		loCodTipoMedida = new Long(CenBdiShared.getMeasureMamTypeCode());
		if( (loCodTipoMedida!=null) && (pMedida.getCodTipoMedida()!=loCodTipoMedida.longValue()) ) {
			ldtDateAux = ldtDate;
			// Walks back at most loPersist readings and counts how many in a row equal doValue. It
			// stops at the first differing, null or missing reading. With doValue 5, loPersist 4
			// and previous readings 5, 5, 3, the result is 2.
			while( (nCont<loPersist) && (booSeguir) ){
				if(pMedida.getGestionCalendario().equals("S")){
					medicionC = findPrevMeasurementC(pMedida,ldtDateAux,hashData,hashDate,bundle, conn);
					if (medicionC != null && (!medicionC.isNullValor())){
						doValMedicion = new Double(medicionC.getValor());
						// Moving the search date to the reading just found makes the next search
						// return a strictly earlier reading.
						ldtDateAux = medicionC.getFecha();
						// doValue must not be null here, because equals is called on it.
						if (!doValue.equals(doValMedicion)){
							booSeguir = false;
						}
						else{
							nPersist ++;
						}
					}else{
						booSeguir = false;
					}
				}
				else {
					medicionS = findPrevMeasurementS(pMedida,ldtDateAux,hashData,hashDate,bundle, conn);
					if (medicionS != null && (!medicionS.isNullValor())){
						doValMedicion = new Double(medicionS.getValor());
						ldtDateAux = medicionS.getFecha();
						if (!doValue.equals(doValMedicion)){
							booSeguir = false;
						}
						else{
							nPersist ++;
						}
					}else{
						booSeguir = false;
					}
				}
				nCont ++;
			}

			// Non-MAM measures always return a count, 0 when the first previous reading differs.
			loReturn = new Long(nPersist);
		}
		else {
			// Medidas MAM: la persistencia se obtiene a través del interfaz MAM
			loReturn = CenBdmMeasurementsMamInterface.obtainPersistenceValue (header, Long.toString (pMedida.getCodMedida()),
																			  ldtDate, doValue, strExpr, "MAM",  bundle);
		}
		return loReturn;
	}

	//*************************************************************************
	public static CenbdmMedicionC findPrevMeasurementC(CenbdmMedidas pMedida, Date ldtDate, Hashtable hashData,Hashtable hashDate, ResourceBundle bundle,Connection conn) throws BusinessRuleException{

		Double doReturn = null;
		int nCont = 0;
		long codPartAgr=0;
		String fechaSt = null;
		StringTokenizer fToken = null;
		StringBuffer codPartMesArg = new StringBuffer(10);
		Date maxD = null;
		CenbdmMedicionC medCPrev = null;
		Date ldtDateHash = null;
		CenBdiMeasureReadingsValuesData measureData = null;
		String strKey=null;
		try {
			strKey		  = pMedida.getCodMedida()+"";
			//Obtenemos la fecha máxima de la medida dentro del hash
			ldtDateHash   = (Date) hashDate.get(strKey);

			//Convertimos la fecha pasada por parametro
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The mask matches the TO_DATE mask 'yyyy-mm-dd hh24:mi:ss' in the WHERE clauses
			// below, so both sides must change together.
			String fec = formatter.format(ldtDate);

			//Obtenemos la parte
			codPartAgr=pMedida.getCodPartAgr();

			//Obtenemos el año y el mes de la fecha
			fechaSt = ldtDate.toString();
			fToken = new StringTokenizer(fechaSt, "-");
			// The partition code is YYYYMMPP: year and month come from Date.toString(), then the
			// part is padded to two digits. For 2004-03-15 and part 7 this gives 20040307.
			for (int i=0; i<2; i++){
				codPartMesArg.append(fToken.nextToken());
			}

			//Obtenemos los dos últimos caracteres de un codigo de partición
			if (codPartAgr<10){
				codPartMesArg.append("0"+codPartAgr);
			}
			else {
				codPartMesArg.append(codPartAgr);
			}

			// Obtenemos el ultimo registro segun la partición según el año y la parte
			// y en el caso de no encontrarlo vamos ir decrementando el mes a medida
			// que procede.
			while ((nCont<_MAX_ITERATIONS_MONTHS) && (maxD==null)){
				// This variant also filters on CALEN_DESP; the S variant does not.
				String stWhere = "COD_PART_MES_AGR = " + codPartMesArg + " AND " +
								 "COD_MEDIDA="+ pMedida.getCodMedida() + " AND " +
								 "CALEN_DESP= "+ pMedida.getCalenDesp() + " AND " +
								 "FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";

				maxD = (Date) CenbdmMedicionC.maxByCriteria(conn,stWhere,"FECHA");

				if (maxD==null){
					long newCodMes=0;
					// Subtracting 100 steps the month field back by one while keeping the part,
					// e.g. 20040307 becomes 20040207.
					long actualCodMes = new Long(codPartMesArg.toString()).longValue()-100;
					String nCodMes = new Long(actualCodMes).toString();
					//19991299

					if (nCodMes.substring(4,6).equals("99")) {
						newCodMes=new Long(nCodMes).longValue()-8700;
					}
					else {
						newCodMes=new Long(nCodMes).longValue();
					}

					codPartMesArg = new StringBuffer(""+newCodMes);

				}
				nCont++;
			}

			if (maxD!=null){
				//Si la fecha del hash es posterior, la medición se toma del hash
				if (ldtDateHash!=null && maxD.before(ldtDateHash) ){
					medCPrev = new CenbdmMedicionC();
					medCPrev.setFecha(ldtDateHash);
					strKey = pMedida.getCodMedida()+" "+SQLLanguageHelper.simpleDateToFullString(ldtDateHash);
					measureData = (CenBdiMeasureReadingsValuesData) hashData.get(strKey);
					//Traigo la medicion de hash
					if (!measureData.getValueIsNull()) {
						medCPrev.setValor(measureData.getValue());
					}
				}
				else{

					//Debemos leer el último registro para determinar el valor de la persistencia
					medCPrev = CenbdmMedicionC.read(conn, new Long(codPartMesArg.toString()), pMedida.getCodMedida(), maxD, pMedida.getCalenDesp());

					//Si no se encontro, buscamos por medida y fecha
					String f = formatter.format(maxD);
					if (medCPrev==null){
						medCPrev=(CenbdmMedicionC) CenbdmMedicionC.search(conn, "COD_MEDIDA = "+pMedida.getCodMedida()+" AND FECHA = TO_DATE('"+f+"','yyyy-mm-dd hh24:mi:ss')","INDICE_BASE").elementAt(0);
					}
				}
			}//End if maxD!=null

		}
		catch (SQLException e){
			throw new BusinessRuleException(-100,((CenBdiResourceBundle)bundle).getString(CEN_ERR_OPERATING_DB),e.toString());
		}
		return medCPrev;
	}



	//*************************************************************************
	public static CenbdmMedicionS findPrevMeasurementS(CenbdmMedidas pMedida, Date ldtDate, Hashtable hashData,Hashtable hashDate, ResourceBundle bundle,Connection conn) throws BusinessRuleException{

		Double doReturn = null;
		int nCont = 0;
		long codPartAgr=0;
		String fechaSt = null;
		StringTokenizer fToken = null;
		StringBuffer codPartMesArg = new StringBuffer(10);
		Date maxD = null;
		CenbdmMedicionS medSPrev = null;
		Date ldtDateHash = null;
		CenBdiMeasureReadingsValuesData measureData = null;
		String strKey=null;
		try {
			//Obtenemos la fecha máxima de la medida dentro del hash
			ldtDateHash = (Date) hashDate.get(new Long(pMedida.getCodMedida()));

			//Convertimos la fecha pasada por parametro
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String fec = formatter.format(ldtDate);

			//Obtenemos la parte
			codPartAgr=pMedida.getCodPartAgr();

			//Obtenemos el año y el mes de la fecha
			fechaSt = ldtDate.toString();
			fToken = new StringTokenizer(fechaSt, "-");
			for (int i=0; i<2; i++){
				codPartMesArg.append(fToken.nextToken());
			}

			//Obtenemos los dos últimos caracteres de un codigo de partición
			if (codPartAgr<10){
				codPartMesArg.append("0"+codPartAgr);
			}
			else {
				codPartMesArg.append(codPartAgr);
			}

			// Obtenemos el ultimo registro segun la partición según el año y la parte
			// y en el caso de no encontrarlo vamos ir decrementando el mes a medida
			// que procede.
			while ((nCont<_MAX_ITERATIONS_MONTHS) && (maxD==null)){
				String stWhere = "COD_PART_MES_AGR = " + codPartMesArg + " AND " +
								 "COD_MEDIDA="+ pMedida.getCodMedida() + " AND " +
								 "FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
				maxD = (Date) CenbdmMedicionS.maxByCriteria(conn,stWhere,"FECHA");

				if (maxD==null){
					//19991299
					long newCodMes=0;
					long actualCodMes = new Long(codPartMesArg.toString()).longValue()-100;
					String nCodMes = new Long(actualCodMes).toString();

					if (nCodMes.substring(4,6).equals("99")) {
						newCodMes=new Long(nCodMes).longValue()-8700;
					}
					else {
						newCodMes=new Long(nCodMes).longValue();
					}

					codPartMesArg = new StringBuffer(""+newCodMes);

				}
				nCont++;
			}

			if (maxD!=null){
				if (ldtDateHash!=null && maxD.before(ldtDateHash) ){
					medSPrev = new CenbdmMedicionS();
					medSPrev.setFecha(ldtDateHash);
					strKey = pMedida.getCodMedida()+" "+SQLLanguageHelper.simpleDateToFullString(ldtDateHash);
					measureData = (CenBdiMeasureReadingsValuesData) hashData.get(strKey);
					//Traigo la medicion de hash
					if (!measureData.getValueIsNull()) {
						medSPrev.setValor(measureData.getValue());
					}
				}
				else{
					//Debemos leer el último registro para determinar el valor de la persistencia
					medSPrev = CenbdmMedicionS.read(conn, new Long(codPartMesArg.toString()), pMedida.getCodMedida(), maxD);

					//Si no se encontro, buscamos por medida y fecha
					String f = formatter.format(maxD);
					if (medSPrev==null){
						medSPrev = (CenbdmMedicionS) CenbdmMedicionS.search(conn, "COD_MEDIDA = "+pMedida.getCodMedida()+" AND FECHA = TO_DATE('"+f+"','yyyy-mm-dd hh24:mi:ss')","INDICE_BASE").elementAt(0);
					}
				}
			}


		}
		catch (SQLException e){
			throw new BusinessRuleException(-100,((CenBdiResourceBundle)bundle).getString(CEN_ERR_OPERATING_DB),e.toString());
		}
		return medSPrev;
	}


	//*************************************************************************
	public static CenbdmMedicionC findNextMeasurementC(CenbdmMedidas pMedida, Date ldtDate, ResourceBundle bundle,Connection conn) throws BusinessRuleException{

		int nCont = 0;
		long codPartAgr=0;
		String fechaSt = null;
		StringTokenizer fToken = null;
		StringBuffer codPartMesArg = new StringBuffer(10);
		Date maxD = null;
		CenbdmMedicionC medCPrev = null;

		try {
			//Convertimos la fecha pasada por parametro
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String fec = formatter.format(ldtDate);

			//Obtenemos la parte
			codPartAgr=pMedida.getCodPartAgr();

			//Obtenemos el año y el mes de la fecha
			fechaSt = ldtDate.toString();
			fToken = new StringTokenizer(fechaSt, "-");
			for (int i=0; i<2; i++){
				codPartMesArg.append(fToken.nextToken());
			}

			//Obtenemos los dos últimos caracteres de un codigo de partición
			if (codPartAgr<10){
				codPartMesArg.append("0"+codPartAgr);
			}
			else {
				codPartMesArg.append(codPartAgr);
			}

			// Obtenemos el primer registro posterior segun la partición según el año y la parte
			// y en el caso de no encontrarlo vamos ir incrementando el mes a medida
			// que procede.
			while ((nCont<_MAX_ITERATIONS_MONTHS) && (maxD==null)){
				String stWhere = "COD_PART_MES_AGR = " + codPartMesArg + " AND " +
								 "COD_MEDIDA="+ pMedida.getCodMedida() + " AND " +
								 "CALEN_DESP= "+ pMedida.getCalenDesp() + " AND " +
								 "FECHA > TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";

				maxD = (Date) CenbdmMedicionC.minByCriteria(conn,stWhere,"FECHA");

				if (maxD==null){
					long newCodMes=0;
					// Adding 100 steps the month field forward by one, e.g. 20040307 becomes
					// 20040407.
					long actualCodMes = new Long(codPartMesArg.toString()).longValue()+100;
					String nCodMes = new Long(actualCodMes).toString();
					//19991299

					if (nCodMes.substring(4,6).equals("13")) {
						newCodMes=new Long(nCodMes).longValue()+8800;
					}
					else {
						newCodMes=new Long(nCodMes).longValue();
					}

					codPartMesArg = new StringBuffer(""+newCodMes);

				}
				nCont++;
			}

			if (maxD!=null){
				//Leemos el primer registro posterior a la fecha
				medCPrev = CenbdmMedicionC.read(conn, new Long(codPartMesArg.toString()), pMedida.getCodMedida(), maxD, pMedida.getCalenDesp());

				//Si no se encontro, buscamos por medida y fecha
				String f = formatter.format(maxD);
				if (medCPrev==null){
					medCPrev=(CenbdmMedicionC) CenbdmMedicionC.search(conn, "COD_MEDIDA = "+pMedida.getCodMedida()+" AND FECHA = TO_DATE('"+f+"','yyyy-mm-dd hh24:mi:ss')","INDICE_BASE").elementAt(0);
				}
			}

		}
		catch (SQLException e){
			throw new BusinessRuleException(-100,((CenBdiResourceBundle)bundle).getString(CEN_ERR_OPERATING_DB),e.toString());
		}
		return medCPrev;
	}


	//*************************************************************************
	public static CenbdmMedicionS findNextMeasurementS(CenbdmMedidas pMedida, Date ldtDate, ResourceBundle bundle,Connection conn) throws BusinessRuleException{

		int nCont = 0;
		long codPartAgr=0;
		String fechaSt = null;
		StringTokenizer fToken = null;
		StringBuffer codPartMesArg = new StringBuffer(10);
		Date maxD = null;
		CenbdmMedicionS medSPrev = null;

		try {
			//Convertimos la fecha pasada por parametro
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String fec = formatter.format(ldtDate);

			//Obtenemos la parte
			codPartAgr=pMedida.getCodPartAgr();

			//Obtenemos el año y el mes de la fecha
			fechaSt = ldtDate.toString();
			fToken = new StringTokenizer(fechaSt, "-");
			for (int i=0; i<2; i++){
				codPartMesArg.append(fToken.nextToken());
			}

			//Obtenemos los dos últimos caracteres de un codigo de partición
			if (codPartAgr<10){
				codPartMesArg.append("0"+codPartAgr);
			}
			else {
				codPartMesArg.append(codPartAgr);
			}

			// Obtenemos el primer registro posterior segun la partición según el año y la parte
			// y en el caso de no encontrarlo vamos ir incrementando el mes a medida
			// que procede.

			while ((nCont<_MAX_ITERATIONS_MONTHS) && (maxD==null)){
				String stWhere = "COD_PART_MES_AGR = " + codPartMesArg + " AND " +
								 "COD_MEDIDA="+ pMedida.getCodMedida() + " AND " +
								 "FECHA > TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
				maxD = (Date) CenbdmMedicionS.minByCriteria(conn,stWhere,"FECHA");

				if (maxD==null){
					//19991299
					long newCodMes=0;
					long actualCodMes = new Long(codPartMesArg.toString()).longValue()+100;
					String nCodMes = new Long(actualCodMes).toString();

					if (nCodMes.substring(4,6).equals("13")) {
						newCodMes=new Long(nCodMes).longValue()+8800;
					}
					else {
						newCodMes=new Long(nCodMes).longValue();
					}

					codPartMesArg = new StringBuffer(""+newCodMes);

				}
				nCont++;
			}

			if (maxD!=null){
				medSPrev = CenbdmMedicionS.read(conn, new Long(codPartMesArg.toString()), pMedida.getCodMedida(), maxD);

				//Si no se encontro, buscamos por medida y fecha
				String f = formatter.format(maxD);
				if (medSPrev==null){
					medSPrev = (CenbdmMedicionS) CenbdmMedicionS.search(conn, "COD_MEDIDA = "+pMedida.getCodMedida()+" AND FECHA = TO_DATE('"+f+"','yyyy-mm-dd hh24:mi:ss')","INDICE_BASE").elementAt(0);
				}
			}

		}
		catch (SQLException e){
			throw new BusinessRuleException(-100,((CenBdiResourceBundle)bundle).getString(CEN_ERR_OPERATING_DB),e.toString());
		}
		catch (Exception e){
			throw new BusinessRuleException(e.getMessage(),-1);
		}
		return medSPrev;
	}



	//*************************************************************************
	private static long calculateNumberOfPeriods(CenbdmMedidas pMedida , Date adtDateBegin, Date adtDateEnd,
												 Connection conn,ResourceBundle bundle)
	throws BusinessRuleException{

		long loSeconds = 0;
		long loPeriods = 0;
		long loDifference = 0;
		CenbdtPeriodo pPeriodo = null;

		try{

			//Buscar Periodo
			pPeriodo = CenbdtPeriodo.read(conn,pMedida.getCodPeriodo());
			//Procesar el periodo
			if (pPeriodo!=null && (!pPeriodo.isNullEqvRefSsF())){
				loSeconds  = new Long(pPeriodo.getEqvRefSsF()).longValue();
			}

			// The difference is in whole seconds, and the integer division below truncates. A 7200
			// s gap with a 900 s period gives 8, and a 1000 s gap gives 1.
			loDifference = (adtDateEnd.getTime()-adtDateBegin.getTime())/1000;
			//Sin duración de periodo no hay periodos que contar
			if (loSeconds > 0){
				loPeriods    = loDifference/loSeconds;
			}

			return loPeriods;

		}catch (SQLException e){
			throw new BusinessRuleException(-100,((CenBdiResourceBundle)bundle).getString(CEN_ERR_OPERATING_DB),e.toString());
		}
	}
}

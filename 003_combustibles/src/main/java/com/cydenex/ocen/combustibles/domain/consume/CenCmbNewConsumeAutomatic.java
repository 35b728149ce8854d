package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsumosAut;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosAut;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbGruposTestCalidad;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumosAut;
import com.cydenex.ocen.combustibles.servlets.consume.INewConsumeAutomaticRequest;
import com.cydenex.ocen.combustibles.servlets.consume.NewConsumeAutomaticRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.NewConsumeAutomaticResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbConsumeGenerals;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *	@brief  Alta de un consumo automatico para un grupo.
 */
public class CenCmbNewConsumeAutomatic implements Service
{
	/**
	 * Crea un nuevo consumo automatico en la base de datos.
	 * (NUEVO MODELO DE DOM)
	 * @param _request			. objeto implementando la interfaz isf.servlets.Request.
	 * @return 					. objeto implementando la interfaz isf.servlets.Result.
	 * @exception BusinessRuleException
	 * @exception Exception .
	 * @exception InvalidResult. 
	 * @exception InvalidRequest .
	 * @exception DeviceException .
	 */
	public Result execute(Request _request) 
	throws BusinessRuleException, Exception, InvalidResult, InvalidRequest, DeviceException
	{
		Result rs=new ResultDOMImpl();
		Pool dbPool = null;
		Connection conn = null;
		Log milog	= Log.getInstance();
	
		Method method	= _request.getMethod();
		ResourceBundle resourceBundle = null;
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(_request.getLanguage().getLanguageCode(),_request.getCountry().getCountryCode()));
		try
		{
			milog.trace("BEGIN newConsumeAutomatic");
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", getClass().getName());
			// Every insert of the request runs in one transaction. newConsumeAutomatic never
			// commits, so any failure rolls back all consumes, samples and quality rows together.
			conn.setAutoCommit(false);	
			rs			= newConsumeAutomatic(dbPool, conn, _request, resourceBundle);
			conn.commit();
			milog.trace("COMMIT newConsumeAutomatic");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			try
			{
				conn.rollback();
				milog.trace("ROLLBACK newConsumeAutomatic");
			}
			catch(Exception ex) { milog.error(ex.toString());}
			throw e;
		}
		finally
		{
			dbPool.freeConnection("dbcencom", getClass().getName(), conn);
			conn = null;
		}
		rs.setMethod(method);
		
		return rs;
	}

	
	/**
	 * nuevo consumo automatico en la base de datos.
	 *
	 * @param dbPool			. Pool de conexiones para la aplicación
	 * @param conn				. Conexion con BBDD
	 * @param request 			. objeto isf.servlets.Request.
	 * @param errorBundle 			. manejador de textos
	 * @return 					. objeto isf.servlets.ResultDOMImpl.
	 * @exception InvalidResult . si ocurre algún error interno
	 * @exception InvalidRequest. 
	 * @exception BusinessRuleException .
	 * @exception Exception .
	 */

	public ResultDOMImpl newConsumeAutomatic(Pool dbPool, Connection conn, Request request, ResourceBundle errorBundle) 
	throws InvalidResult, InvalidRequest, 
	BusinessRuleException, Exception
	{		   	
		/** variables	*/
		CenCmbBdiElements cmbBdiElements			= null;
		CenCmbGroups grupos					= null;
		String periodicidad				= new String();
		long nConsumosAut					= 0;					
		long lonConsumesCount	= 0;
		long lonParametersCount	= 0;
		long lonDateTime		= 0 ;
		String strCodigoFuncional  	= "";
		Date	datCurrentTime=null;						   /**  fecha hora sistema */
		
		CencmbConsumosAut cmbConsumosAut			= null;	/** entidad para manipular la tabla CENCMB_CONSUMOS_AUT */
		CencmbMuestrasConsumosAut cmbMuestrasConsumosAut	= null;	/** entidad para manipular la tabla CENCMB_MUESTRAS_CONSUMOS_AUT */
		CencmbCalidadConsumosAut cmbCalidadConsumosAut		= null;	/** entidad para manipular la tabla CENCMB_CALIDAD_CONSUMOS_AUT */
		
		// colección para guardar instancias de la clase CencmbConsumosAut para cada fecha
		Hashtable hashTable						= new Hashtable(); 
		
		SimpleDateFormat formatter= new SimpleDateFormat ("dd/MM/yyyy");
		String strFecha					= "";
		String strMessageOut			= "";
		String strMessage			= "";
		long codEmpresa				= 0;
		
		INewConsumeAutomaticRequest.ConsumesList.Consume consume 					= null;
		INewConsumeAutomaticRequest.ParametersList.Parameter parameter 						= null;
		
		Log milog=Log.getInstance();
		long lonUser	= request.getUser().getId();
		NewConsumeAutomaticResultDOMImpl rs= new NewConsumeAutomaticResultDOMImpl();
		NewConsumeAutomaticRequestDOMImpl rq= (NewConsumeAutomaticRequestDOMImpl) request;
		
		
		// The prefix is always sent. strShow set to "1" tells the client that the listed dates
		// (dd/MM/yyyy) already had a consume and were skipped.
		strMessageOut = CenCmbError.getString(errorBundle,"consumeExistAutomatic")+": ";
		String strShow	= "0"; 
		rq.validateMandatoryFields();
		milog.trace("BEGIN newConsumeAutomatic");

		codEmpresa	= rq.getCodEmpresa();
		cmbBdiElements = CenCmbBdiElements.getInstance(codEmpresa);
		grupos	= cmbBdiElements.getGroup(rq.getCodGrupo());
		periodicidad = grupos.getSPeriodoConsumo();
		
		
		INewConsumeAutomaticRequest.ConsumesList consumesList = rq.getConsumesList();
		INewConsumeAutomaticRequest.ParametersList parametersList = rq.getParametersList();
	
		lonConsumesCount = consumesList.getConsumeCount();
		lonParametersCount = parametersList.getParameterCount();
		
	    // One timestamp is shared by every row written in this request, as both update time and
	    // creation date.
	    datCurrentTime=new Date(new java.util.Date().getTime());
	    
	    // Obtener codigo funcional del grupo    
	    strCodigoFuncional = getCodigoFuncional(  conn,rq.getCodGrupo());
	
		// insertamos en la tabla CENCMB_CONSUMOS_AUT
		for ( int i=0; i < lonConsumesCount ; i++)
		{
			consume	= consumesList.getConsume(i);
			
			// A java.sql.Date prints as yyyy-mm-dd, and the check compares it with the stored
			// timestamp truncated to its day, so any stored consume on that date matches. Any
			// error in the check counts as "not found" and the consume is inserted.
			if (checkExistConsume(conn,rq.getCodElemAlmacSimple(),new Date(consume.getFecHorConsumoTs().getTime()),rq.getCodGrupo()))
			{ 
				strShow	= "1";
				strFecha = formatter.format(new Date(consume.getFecHorConsumoTs().getTime()));
				if(strMessage.equals(""))
					strMessage = strFecha;
				else
					strMessage = strMessage +", "+ strFecha;
			}
			else
			{
				cmbConsumosAut = new CencmbConsumosAut();
				cmbConsumosAut.newId(conn);
				// agregar el consumo a la colección por fecha
				hashTable.put(new Date(consume.getFecHorConsumoTs().getTime()), cmbConsumosAut);
                                
				cmbConsumosAut.setNUsuario(lonUser);
				cmbConsumosAut.setFecHorActExtended(datCurrentTime);
                Long automatico=rq.getAutomatico();
                // Only an explicit 0 marks a manual consume. A null or any other value takes the
                // automatic path, which builds the code from strCodigoFuncional.
                if(automatico!=null && automatico.longValue()==0)
                {
                	//Obtener codigo consumo nuevo si es manual
                    cmbConsumosAut.setCodConsumo(CenCmbConsumeGenerals.getNewCodeConsume(rq.getCodFuncional(),rq.getCodGrupo(),consume.getFecHorConsumoTs()));
                    cmbConsumosAut.setManual(true);
                }
                else
                	//Obtener codigo consumo nuevo si es Automatico
                	cmbConsumosAut.setCodConsumo(CenCmbConsumeGenerals.getNewCodeConsumeAutomatic(dbPool,strCodigoFuncional,new Date(consume.getFecHorConsumoTs().getTime())));
                
				cmbConsumosAut.setCodVersion(1);
				cmbConsumosAut.setCodTipoConsumo("SIM");
				cmbConsumosAut.setCodGrupo(rq.getCodGrupo());
				
					
				cmbConsumosAut.setCantidad(ComparatorDouble.round(consume.getCantidad(),3));
				cmbConsumosAut.setCodUnidad(consume.getCodUnidad());
				cmbConsumosAut.setCodEmpresa((rq.getCodEmpresa()));
				cmbConsumosAut.setFecAlta(datCurrentTime);
				milog.trace("Buscar datos calidad del consumo");
				
				// This must run before the insert, and before samples are built from this
				// consume's sampling fields. Lookup errors are only logged, so the consume is
				// still inserted without test data.
				cmbConsumosAut = getDatasTestQuality( conn,cmbConsumosAut,rq.getCodGrupo(), 
		        		   rq.getCodTipoCombustible(),rq.getCodSubtipoCombustible(), codEmpresa);
				cmbConsumosAut.setCodPerConsumo(periodicidad);
				
				cmbConsumosAut.setCodElemAlmacSimple(rq.getCodElemAlmacSimple().toString());
				if (rq.getCodTermEn() != null)
					cmbConsumosAut.setCodTermEn(rq.getCodTermEn());
				if(automatico!=null && automatico.longValue()==0)
				{
					cmbConsumosAut.setCriterioCalidad(rq.getCriterioCalidadConsumoSimple());
					cmbConsumosAut.setCodTipoCalidad(CenCmbModifyConsume.getTypeQualityFromCriteria(rq.getCriterioCalidadConsumoSimple()));
				}
				else
                {
                	 // Automatic consumes always get the fixed criterion and quality type instead
                	 // of the request's criterion.
                	 cmbConsumosAut.setCriterioCalidad("GMU");
                	 cmbConsumosAut.setCodTipoCalidad("SGC");
                }
				cmbConsumosAut.setFecHorConsumoTs(new Timestamp(consume.getFecHorConsumoTs().getTime()));
				// Only the id of the last inserted consume is returned. It stays 0 when every
				// consume in the request already existed.
				nConsumosAut = cmbConsumosAut.getNConsumos();
				if(!cmbConsumosAut.insert(conn))		
					throw new Exception(errorBundle.getString("errInsertRegister"));					
			}
		}
		
		
		lonDateTime = 0;
		cmbConsumosAut = new CencmbConsumosAut();
		cmbMuestrasConsumosAut = new CencmbMuestrasConsumosAut();
		// Insertar las muestras en la tabla CENCMB_MUESTRAS_CONSUMOS_AUT
	    for ( int i=0; i < lonParametersCount ; i++)
	    {
	    	parameter	= parametersList.getParameter(i);
	    	
	    	// The key is a java.sql.Date whose equality compares milliseconds, so a parameter
	    	// matches only a consume with the exact same instant. Parameters for consumes skipped
	    	// as already existing are ignored.
	    	if (hashTable.get(new Date(parameter.getFecHorConsumoTs().getTime()))!=null)
			{ 
	    		// A new sample is opened only when the timestamp differs from the previous matched
	    		// parameter's. Parameters for one consume must therefore come consecutively; a
	    		// later run of the same timestamp opens a second sample. The 0 start value means a
	    		// parameter at epoch 0 would reuse the initial empty sample.
	    		if (lonDateTime!=parameter.getFecHorConsumoTs().getTime())
	    		{
	    			lonDateTime = parameter.getFecHorConsumoTs().getTime();
	    			cmbConsumosAut = new CencmbConsumosAut();
	    			// The sample takes its place, sample type and analysis type from the consume
	    			// found for this parameter's timestamp. getDatasTestQuality filled these in
	    			// earlier, or left them unset if it found no test data.
	    			cmbConsumosAut = (CencmbConsumosAut) hashTable.get(new Date(parameter.getFecHorConsumoTs().getTime()));
	    			
	    			cmbMuestrasConsumosAut = new CencmbMuestrasConsumosAut();
	    			cmbMuestrasConsumosAut.newId(conn);
	    			cmbMuestrasConsumosAut.setNUsuario(lonUser);
	    			cmbMuestrasConsumosAut.setFecHorActExtended(datCurrentTime);
	    			cmbMuestrasConsumosAut.setCodLugarMuestreo(cmbConsumosAut.getCodLugarMuestreo());
	    			cmbMuestrasConsumosAut.setTipoMuestra(cmbConsumosAut.getCodTipoMuestra());
	    			cmbMuestrasConsumosAut.setTipoAnalisis(cmbConsumosAut.getCodTipoAnalisis());
	    			// Every sample gets the same fixed sample and analysis codes.
	    			cmbMuestrasConsumosAut.setCodMuestra("A-001");
	    			cmbMuestrasConsumosAut.setCodAnalisis("A-001-001");
	    			cmbMuestrasConsumosAut.setFecAnalisis(new Date(parameter.getFecHorConsumoTs().getTime()));
					cmbMuestrasConsumosAut.setCodEjecAnalisis("AUT");
					cmbMuestrasConsumosAut.setCodEstado("AIN");
	    			cmbMuestrasConsumosAut.setSeleccionada("1");
					cmbMuestrasConsumosAut.setCodVersion(1);
					cmbMuestrasConsumosAut.setNConsumos(cmbConsumosAut.getNConsumos());
						
					if(!cmbMuestrasConsumosAut.insert(conn))		
						throw new Exception(errorBundle.getString("errInsertRegister"));
	    		}
				cmbCalidadConsumosAut = new CencmbCalidadConsumosAut();
				cmbCalidadConsumosAut.newId(conn);
				cmbCalidadConsumosAut.setNUsuario(lonUser);
				cmbCalidadConsumosAut.setFecHorActExtended(datCurrentTime);
				cmbCalidadConsumosAut.setCodParametro(parameter.getCodParametro());
				cmbCalidadConsumosAut.setCodUnidad(parameter.getCodUnidad());
				ComparatorDouble comp = new ComparatorDouble(0);
				double doubleValue = parameter.getResultado();
				// A result of -1 means "no result" and is stored as NULL.
				if (comp.equal(doubleValue, -1))
					cmbCalidadConsumosAut.setNullResultado();
				else
					cmbCalidadConsumosAut.setResultado(doubleValue);
	    			
	    		// It links to the current sample, which always belongs to this parameter's
	    		// timestamp because a change of timestamp opened a new one above.
	    		cmbCalidadConsumosAut.setNMuestrasConsumos(cmbMuestrasConsumosAut.getNMuestrasConsumos());
	    		cmbCalidadConsumosAut.setCodVersion(1);
				cmbCalidadConsumosAut.setFactorHumedad(1.0);
	    		if(!cmbCalidadConsumosAut.insert(conn))		
					throw new Exception(errorBundle.getString("errInsertRegister"));
	    			
	    			//Generar datos de calidad del consumo
	    		CencmbCalidadConsumosAut cmbCalidadConsumosAutCopy = new CencmbCalidadConsumosAut();
	    		cmbCalidadConsumosAutCopy = cmbCalidadConsumosAut.copy();
	    		cmbCalidadConsumosAutCopy.newId(conn);
	    		cmbCalidadConsumosAutCopy.setNullNMuestrasConsumos();
	    		cmbCalidadConsumosAutCopy.setNConsumos(cmbMuestrasConsumosAut.getNConsumos());
	    			
	    		if(!cmbCalidadConsumosAutCopy.insert(conn))		
					throw new Exception(errorBundle.getString("errInsertRegister"));
			}
	    }
	   
		milog.trace("END newConsumeAutomatic");
	
		rs.setMostrar(strShow);
		rs.setMensaje(strMessageOut + strMessage);
		rs.setNConsumosAut(nConsumosAut);
	
		return rs;
	}


	/**
	 * Devuelve el c&oacute;digo funcional [A/XX-YY-]
	 * 
	 * @param conn						. Connection
	 * @param idGroup					. ID_SECUENCIAL_GRUPO
	 * @return							. strCodFuncional
     */
	private String getCodigoFuncional(Connection conn,  long idGroup)
	{
		Log milog	= Log.getInstance();	
		// The result is "A/" plus the first two characters of the element's functional code, a
		// dash, and the next two, plus a trailing dash; for example "ABCD12" gives "A/AB-CD-".
		// With no row, a code shorter than 4 characters, or an error, only "A/" is returned.
		String strCodFuncional = "A/";		    
		try
		{
			String strSearch  = "ID_SECUENCIAL_ELEMENTOS = " + idGroup;
			Vector  vElementos	= CenbdeElementos.search(conn,strSearch,"");
			if (vElementos.size()>0)
			{
				CenbdeElementos elementos = (CenbdeElementos)vElementos.elementAt(0);
				String strCodFuncionalAll = elementos.getCodFuncional();
				if (strCodFuncionalAll.length()>=4)			    	
				{
					strCodFuncional		= strCodFuncional + strCodFuncionalAll.substring(0,2);
					strCodFuncional		= strCodFuncional + "-" + strCodFuncionalAll.substring(2,4) + "-";
				}
			}
		}
		catch (Exception e)
		{
			milog.error("getCodigoConsume = " + e.toString());
		}
		return strCodFuncional;
		
	}

	/** Obtiene datos de tabla calidad 
	*
	* @param conn				. objeto Connection para acceso a la c.datos.
	* @param cmbConsumosAut		. objeto CencmbConsumosAut
	* @param codGroup			. objeto código de grupo
	* @param typeFuel			. objeto tipo combustible
	* @param subtypeFuel		. objeto subtipo combustible
	* @param codEmpresa			. objeto código de empresa 
	* @return CencmbConsumosAut	. el consumo recibido con los datos del test de calidad del grupo
	*/
	private CencmbConsumosAut getDatasTestQuality(Connection conn, CencmbConsumosAut cmbConsumosAut, long codGroup, 
				  long typeFuel, long subtypeFuel, long codEmpresa)
	{
		CenCmbBdiElements objCenCmbBdiElements		= null;
		CencmbDatosNivelAgr cmbDatosNivelagr	= null;
		CencmbGruposTestCalidad cmbGruposTestCal= null;
		String strWhere				= "";
		List vTestCalidad		= null;
		List vNivelAgr			= null;
		long nDatosNivelAgr		= 0;	/** Numero Datos Nivel Agregacion */
		long lCodCentral		= 0;
		Log milog	= Log.getInstance();
		try
		{
			// cargar las Centrales
			objCenCmbBdiElements = CenCmbBdiElements.getInstance(codEmpresa);
			
			// Datos de la tabla CENCMB_DATOS_NIVEL_AGR por (codEmpresa, tipo y subtipo combustible)
			strWhere = "COD_EMPRESA=" + codEmpresa +
					   " AND COD_TIPO_COMBUSTIBLE = " + typeFuel;
					   
			// A NULL subtype or a NULL central acts as a wildcard. The search has no ordering, so
			// when both a specific row and a generic row match, the database decides which one
			// comes first and is used.
			strWhere += " AND (COD_SUBTIPO_COMBUSTIBLE IS NULL OR COD_SUBTIPO_COMBUSTIBLE=" + subtypeFuel +")";
			
			// obtenemos el array de centrales para mirar a que central pertenece el grupo
			lCodCentral = objCenCmbBdiElements.getCodCentralByGroup(codGroup); 
                                
			strWhere += " AND (COD_CENTRAL_AGR = "+ lCodCentral +" OR COD_CENTRAL_AGR IS NULL)";

			milog.trace("Buscando nivel agregacion: "+strWhere);

			vNivelAgr = CencmbDatosNivelAgr.search(conn,strWhere,"");

			if (!vNivelAgr.isEmpty())
			{
				cmbDatosNivelagr = (CencmbDatosNivelAgr)vNivelAgr.get(0);
				nDatosNivelAgr = cmbDatosNivelagr.getNDatosNivelAgr();
						
				// Datos de la tabla CENCMB_GRUPOS_TEST_CALIDAD por (codGroup, NumDatosNivelAgregacion)
				strWhere = "COD_GRUPO = " + codGroup + " AND N_DATOS_NIVEL_AGR = " + nDatosNivelAgr;

				milog.trace("Buscando test de calidad del grupo: "+strWhere);

				vTestCalidad =  CencmbGruposTestCalidad.search(conn,strWhere,"");

				if (!vTestCalidad.isEmpty())
				{
					cmbGruposTestCal = (CencmbGruposTestCalidad)vTestCalidad.get(0);					
					// A NULL test number is carried over as NULL rather than as a value.
					if (cmbGruposTestCal.isNullNTestCalidad())
						cmbConsumosAut.setNullNTestCalidad();
					else
						cmbConsumosAut.setNTestCalidad(cmbGruposTestCal.getNTestCalidad());
					cmbConsumosAut.setCodTipoMuestra(cmbGruposTestCal.getCodTipoMuestra());
					cmbConsumosAut.setCodTipoAnalisis(cmbGruposTestCal.getCodTipoAnalisis());		
					cmbConsumosAut.setCodLugarMuestreo(cmbGruposTestCal.getCodLugarMuestreo());
				}
			}		
		}
		catch (Exception e)
		{
			milog.error("getDatasTestQuality = " + e.toString());
		}
		return cmbConsumosAut;
	}

	/**
	 * Comprueba la existencia del combustible en la fecha del consumo (si existe la fecha en el grupo)
	 * @param conn				. Connection
	 * @param codElemAlmac		. COD_ELEM_ALMAC_SIMPLE
	 * @param datConsume			. fecha consumo
	 * @param codGrupo			. <code>long</code>. código del grupo
	 * @return boolean			.
	 */
	private boolean checkExistConsume(Connection conn, long codElemAlmac, Date datConsume, long codGrupo)
	{
		boolean booExist =false;
	
		Log milog	= Log.getInstance();	
		try
		{
			String lsFilter = "COD_ELEM_ALMAC_SIMPLE = "+ codElemAlmac + " AND " 
					   + "TRUNC(FEC_HOR_CONSUMO_TS) = TO_DATE(\'" + datConsume.toString() + "\',\'YYYY-MM-DD\')"
					   + " AND " 
					   + "COD_GRUPO = "+ codGrupo;

			List vConsumes	= CencmbConsumosAut.search(conn,lsFilter,"");
			if (!vConsumes.isEmpty())
				booExist = true;
		}
		catch (Exception e)
		{
			milog.error("checkExistConsume = " + e.toString());
		}
		return booExist;
	}

}

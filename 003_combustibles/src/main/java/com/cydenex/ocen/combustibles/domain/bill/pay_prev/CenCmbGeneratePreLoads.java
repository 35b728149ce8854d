package com.cydenex.ocen.combustibles.domain.bill.pay_prev;

import com.cydenex.ocen.combustibles.persistence.bill.CencmbHistPrecargos;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrecargos;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prev.IPreLoadsImputRequest;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prev.PreLoadsImputRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;

// Clase CenCmbGeneratePreLoads
  public class CenCmbGeneratePreLoads extends CenCmbStandardService
  {
	  
	private static Log log = Log.getInstance();
    // Constantes de error
	private static final String ERR_REGISTER_NOT_FOUND="errRegisterNotFound";
	private static final String ERR_INSERT_REGISTER="errInsertingRegister";	
	private static final String ERR_MOD_DEL_PRELOAD_ASSOC="billErrModDelPreLoadPPBillAssoc";
    
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
    {
      // Retorno el objeto de negocio asociado al objeto de ejecucion.
      return (ResultDOMImpl) object.getBusinessObject();
    }

    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
    {     	
      Result rs=null;
      CenRqHeaderData rqHeader=null;
      Connection conn=null;
      
      try
      {
        // Creo el objeto del negocio y lo asocio al objeto de ejecucion
        rs=new ResultDOMImpl();
        // The result is registered before any work starts, so getResult returns this same object
        // whether the request succeeds or fails.
        object.setBusinessObject(rs);

        // Obtengo los datos de cabecera
        conn=object.getConnection();
        // Desactivo el COMMIT
        conn.setAutoCommit(false);
        rqHeader=new CenRqHeaderData(object.getRequest(), conn);
        rqHeader.setErrBundle( object.getBundle());
        rqHeader.setUser(object.getSession().getUser());
        generatePreBills(rqHeader,object.getRequest(),object.getBundle());
        // Confirmo las modificaciones
        object.commit();
      }
      catch(InvalidResult e)
      {
        e.printStackTrace();
        throw Exception_helper.convertToCenBusinessRuleException(
          e,
        	-100,
                    "InvalidResult",
                    e.getMessage());
      }
      catch(InvalidRequest e)
      {
        e.printStackTrace();
        throw Exception_helper.convertToCenBusinessRuleException(
          e,
        	-100,
                    "InvalidRequest",
                    e.getMessage());
      }
      catch(InvalidValueFormatException e)
      {
        e.printStackTrace();
        throw Exception_helper.convertToCenBusinessRuleException(
          e,
        	-100,
                    "InvalidValueFormatException",
                    e.getMessage());
      }
      catch(MissingMandatoryFieldException e)
      {
        e.printStackTrace();
        throw Exception_helper.convertToCenBusinessRuleException(
          e,
        	-100,
                    "MissingMandatoryFieldException",
                    e.getMessage());
      }
      catch(CenBusinessRuleException e)
      {
        // Business rule errors raised by this class already carry a code and a bundle message, so
        // they are passed through unchanged instead of being rewrapped.
        e.printStackTrace();
        throw e;
      }
      catch(BusinessRuleException e)
      {
        e.printStackTrace();
        throw Exception_helper.convertToCenBusinessRuleException(
          e,
        	-100,
                    "BusinessError",
                    e.getMessage());
      }
      catch(SQLException e)
      {     
        // Database and corrupted-register failures show a bundle text rather than the raw
        // exception message. Every error mapped here uses code -100.
        e.printStackTrace();
        throw Exception_helper.convertToCenBusinessRuleException(
          e,
        	-100,
          "ErrorDatabase",
          object.getBundleValue( "ErrorDatabase"));
      }
      catch(GcgcCorruptedRegisterException e)
      {
        e.printStackTrace();
        throw Exception_helper.convertToCenBusinessRuleException(
          e,
        	-100,
          "ErrorDatabase", 
          object.getBundleValue( "CorruptedRegister"));
      }
    }
	
    /**
	 * Ejecuta la operación principal del servicio.. <BR/>
	 * @param	rqHeader Datos comunes de la petición de servicio.
	 * @param	request Peticion recibida por el servicio.
	 * @param   errorBundle Archivo de literales de error.
	 * @throws InvalidRequest Si alguno de los datos de entrada es incorrecto
	 * @throws	BusinessRuleException En caso de error de negocio.
	 * @throws	GcgcCorruptedRegisterException En caso de que el registro leido de base de datos este corrupto
	 * @throws	SQLException En caso de error contra la base de datos
	 */
    protected void generatePreBills(CenRqHeaderData rqHeader, Request request,
    		ResourceBundle errorBundle) throws InvalidRequest, InvalidValueFormatException, MissingMandatoryFieldException, SQLException, BusinessRuleException, GcgcCorruptedRegisterException
	{
		PreLoadsImputRequestDOMImpl rq=null;
		
		log.trace("<--INIT generatePreLoads-->");
		// The request must be the DOM implementation. Any other Request type fails this cast with
		// an exception that none of the handlers above convert.
		rq=(PreLoadsImputRequestDOMImpl)request;
		// Validamos la informacion obligatoria.
		rq.validateMandatoryFields();
		// Alta, modificacion y borrado de las preloads
		createModifyPreLoads(rqHeader,rq,errorBundle);
		log.trace("<--END generatePreLoads-->");
	}
	
    // Metodo que se encarga de la creacion, modificacion o borrado de preloads.
	private void createModifyPreLoads(CenRqHeaderData rqHeader,
			PreLoadsImputRequestDOMImpl rq, 
			ResourceBundle errorBundle) throws InvalidRequest, 
				SQLException, 
				GcgcCorruptedRegisterException, 
				BusinessRuleException 
	{				
		IPreLoadsImputRequest.PreLoadsCommonData preLoadCommonData=null;
		IPreLoadsImputRequest.AddModPreLoads addModPreLoadsList=null;
		IPreLoadsImputRequest.DeletePreLoads deletePreLoadsList=null;
		long countModPreBillList=0;
    	IPreLoadsImputRequest.AddModPreLoads.ModPreLoad preLoadData=null;
		
		preLoadCommonData=rq.getPreLoadsCommonData();
		addModPreLoadsList=rq.getAddModPreLoads();		
		deletePreLoadsList=rq.getDeletePreLoads();
		// Realizo el alta/ modificacion de preloads.
		log.trace("<--BEGIN createModifyPreLoads-->");
		
		countModPreBillList=addModPreLoadsList.getModPreLoadCount();
		//Tratamiento para la creación/modificación de las preloads.
		for(int i=0;i<countModPreBillList;i++)
		{
			preLoadData=addModPreLoadsList.getModPreLoad(i);			
			// A missing NPreLoad always means a new preload.
			if(preLoadData.getNPreLoad()==null)
			{
				log.trace("<-- Creating a new preload ("+i+") createModifyPreLoads-->");
				createPreLoad(rqHeader, preLoadCommonData,preLoadData,errorBundle);				
			}
			else
			{
				//Si viene informado el NPreLoad, la preload se actualiza si no esta en estado ASO y
				//no esta asociada a ninguna preBill; en otro caso se crea una nueva.
				CencmbPrecargos cmbPrecargo=CencmbPrecargos.read(rqHeader.getConn(), preLoadData.getNPreLoad());
				if(cmbPrecargo==null){
					throw new CenBusinessRuleException(-100, ERR_REGISTER_NOT_FOUND, 
							rqHeader.getErrBundle().getString(ERR_REGISTER_NOT_FOUND));
				}
				// A preload in state ASO, or one already tied to a deviation group, is never
				// modified. A new preload is created from the same data and the existing row stays
				// as it was.
				if(cmbPrecargo.getCodEstado().equals("ASO")|| !cmbPrecargo.isNullNGrupoDesvios()){
					log.trace("<-- Creating a new preload ("+i+") createModifyPreLoads-->");
					createPreLoad(rqHeader,preLoadCommonData,preLoadData,errorBundle);
				}
				else
				{
					log.trace("<-- Updating preload ("+preLoadData.getNPreLoad()+") createModifyPreLoads-->");
					updatePreLoad(rqHeader,preLoadData);
				}				
			}
		}
		log.trace("<--END createModifyPreLoads-->");
		log.trace("<--BEGIN deletePreLoads-->");
		// The delete list is optional. Deletions run only after all creates and updates, and the
		// first failing entry stops the rest.
		if(deletePreLoadsList!=null)
		{
			deletePreLoads(rqHeader,deletePreLoadsList);
		}
		log.trace("<--END deletePreLoads-->");
	}
	
	/**
	 * Método de grabación de las preloads
	 * @param rqHeader Datos comunes de la petición de servicio.
	 * @param preLoadCommonData Datos de carácter común para las preLoads.
	 * @param preLoadData Datos de la preload que viene del campo de entrada.
	 * @param errorBundle Log de errores personalizado
	 * @throws InvalidRequest Si alguno de los datos de entrada es incorrecto.
	 * @throws SQLException En caso de error sobre la base de datos.
	 * @throws GcgcCorruptedRegisterException En caso de que el registro leido de base de datos este corrupto.
	 * @throws BusinessRuleException En caso de error de negocio.
	 */
	private static void createPreLoad(CenRqHeaderData rqHeader,
									  IPreLoadsImputRequest.PreLoadsCommonData preLoadCommonData,
									  IPreLoadsImputRequest.AddModPreLoads.ModPreLoad preLoadData,
									  ResourceBundle errorBundle) throws InvalidRequest, 
									  	SQLException,
									  	GcgcCorruptedRegisterException,
									  	BusinessRuleException
	{
		// Variables para almacenar los objetos que se almacenarán en BBDD.
		CencmbPrecargos pcmbPreLoad=null;
		Date dtMonth=null;
		String sPreloadsPrefix=null;
		
		// Only the month of the common date matters. The preload period runs from the first to the
		// last day of that month.
		dtMonth=new Date(preLoadCommonData.getMonth().getTime());
		pcmbPreLoad=new CencmbPrecargos();
		
		// Obtenemos el prefijo de las preloads 
		sPreloadsPrefix=CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_prefix_identifier_PRELOADS",errorBundle);			    	 
		// Generamos el identificador del registro de la preload.
		pcmbPreLoad.newId(rqHeader.getConn());
		// Generamos el codigo de sequencia para la preload.
		pcmbPreLoad.setCodPrecargo(getSequenceCode(rqHeader.getConn(),sPreloadsPrefix,errorBundle));
		pcmbPreLoad.setFecAltaExtended(CenCmbDate.getCurrentDateTime());
		pcmbPreLoad.setCodEstado(preLoadCommonData.getCodStatePreLoad());
		pcmbPreLoad.setNUnidadSumin(preLoadCommonData.getNUnidadSumin());
		pcmbPreLoad.setFecDesde(CenCmbDate.firstDay(dtMonth));
		pcmbPreLoad.setFecHasta(CenCmbDate.lastDay(dtMonth));
		pcmbPreLoad.setCodTipoPrec(preLoadData.getCodTypePreLoad());
		pcmbPreLoad.setNMarcosEntrega(preLoadData.getNMarcosEntrega());
		pcmbPreLoad.setNConceptosMarco(preLoadData.getNConceptosMarco());
		if(preLoadData.getImpPreLoad()==null)
		{
			pcmbPreLoad.setNullImpPrecargo();
		}
		else
		{
			// Amounts are stored rounded to two decimals. A null amount is stored as a null
			// column, not as zero.
			pcmbPreLoad.setImpPrecargo(ComparatorDouble.round(preLoadData.getImpPreLoad(), 2));
		}
		if(preLoadData.getImpPreLoad2()==null)
		{
			pcmbPreLoad.setNullImpPrecargo2();
		}
		else
		{
			pcmbPreLoad.setImpPrecargo2(ComparatorDouble.round(preLoadData.getImpPreLoad2(), 2));
		}
		pcmbPreLoad.setNMonedaPrec(preLoadData.getCodCurrency());
		pcmbPreLoad.setCodTipoCambio(preLoadData.getExchangeRate());
		if(preLoadData.getCodUnit()==null)
		{
			pcmbPreLoad.setNullCodUnidad();
		}
		else
		{
			pcmbPreLoad.setCodUnidad(preLoadData.getCodUnit());
		}
		if(preLoadData.getQuantity()==null)
		{
			pcmbPreLoad.setNullCantidad();
		}
		else
		{
			pcmbPreLoad.setCantidad(preLoadData.getQuantity());
		}
		// A new preload is never associated with a deviation group or consumption ratio. Being
		// unassociated is what allows it to be updated or deleted later.
		pcmbPreLoad.setNullNGrupoDesvios();
		pcmbPreLoad.setNullNRatiosConsumo();
		pcmbPreLoad.setFecHorActExtended(CenCmbDate.getCurrentDateTime());
		pcmbPreLoad.setNUsuario(rqHeader.getUser().getId());
		// Inserto el registro en la tabla CMB_PRECARGOS		
		if(!pcmbPreLoad.insert(rqHeader.getConn()))
		{
			// A failed insert is turned into a business error, so the history row below is only
			// written for a preload that was inserted.
			throw new CenBusinessRuleException(-100, ERR_INSERT_REGISTER, rqHeader.getErrBundle().getString(ERR_INSERT_REGISTER));
		}
		
		//Grabamos las correspondientes entradas en CMB_HIST_PRECARGOS
		saveHistoric(rqHeader,"CAL",
							  " ",
							  " ",
							  pcmbPreLoad.getNPrecargos());
	}
	
	/**
	 * Método de actualización de las pre-loads
	 * @param rqHeader Datos comunes de la petición de servicio.
	 * @param preLoadData Datos de la preload que viene del campo de entrada.
	 * @throws InvalidRequest Si alguno de los datos de entrada es incorrecto.
	 * @throws SQLException En caso de error sobre la base de datos.
	 * @throws GcgcCorruptedRegisterException En caso de que el registro leido de base de datos este corrupto.
	 * @throws BusinessRuleException En caso de error de negocio.
	 */
	private static void updatePreLoad(CenRqHeaderData rqHeader,
									  IPreLoadsImputRequest.AddModPreLoads.ModPreLoad preLoadData) throws InvalidRequest, 
									  	SQLException,
									  	GcgcCorruptedRegisterException,
									  	BusinessRuleException
	{
		// Variables para almacenar los objetos que se almacenarán en BBDD.
		CencmbPrecargos pcmbPreLoad=null;
		Object[] arguments=new Object[1];
		String message=null;
		
		// The row is read again here, so this method enforces its own rules whatever the caller
		// has checked.
		pcmbPreLoad=CencmbPrecargos.read(rqHeader.getConn(), preLoadData.getNPreLoad());
		if(pcmbPreLoad==null){
			throw new CenBusinessRuleException(-100, ERR_REGISTER_NOT_FOUND, 
					rqHeader.getErrBundle().getString(ERR_REGISTER_NOT_FOUND));
		}
		//Llegados a este punto comprobar si no esta asociada a ninguna prefactura
		if(pcmbPreLoad.isNullNGrupoDesvios())
		{			
			if(preLoadData.getImpPreLoad()==null)
			{
				pcmbPreLoad.setNullImpPrecargo();
			}
			else
			{
				pcmbPreLoad.setImpPrecargo(ComparatorDouble.round(preLoadData.getImpPreLoad(), 2));
			}
			if(preLoadData.getImpPreLoad2()==null)
			{
				pcmbPreLoad.setNullImpPrecargo2();
			}
			else
			{
				pcmbPreLoad.setImpPrecargo2(ComparatorDouble.round(preLoadData.getImpPreLoad2(), 2));
			}
			pcmbPreLoad.setNMonedaPrec(preLoadData.getCodCurrency());
			pcmbPreLoad.setCodTipoCambio(preLoadData.getExchangeRate());
			if(preLoadData.getCodUnit()==null)
			{
				pcmbPreLoad.setNullCodUnidad();
			}
			else
			{
				pcmbPreLoad.setCodUnidad(preLoadData.getCodUnit());
			}
			if(preLoadData.getQuantity()==null)
			{
				pcmbPreLoad.setNullCantidad();
			}
			else
			{
				pcmbPreLoad.setCantidad(preLoadData.getQuantity());
			}		
			// An update also resets the creation timestamp to now, not just the modification
			// timestamp.
			pcmbPreLoad.setFecAltaExtended(CenCmbDate.getCurrentDateTime());
			pcmbPreLoad.setFecHorActExtended(CenCmbDate.getCurrentDateTime());
			pcmbPreLoad.setNUsuario(rqHeader.getUser().getId());		
			if(!pcmbPreLoad.update(rqHeader.getConn()))
			{
			 	// A failed update rolls nothing back here. It only raises the error, and the
			 	// skipped commit handles the rest.
			 	throw new CenBusinessRuleException(-100, "errUpdateRegister", 
			 					rqHeader.getErrBundle().getString("errUpdateRegister"));
			}			
		}
		else
		{
			// Si esta asociado a una pre-factura salimos con el mensaje correspondiente.
			arguments[0]=pcmbPreLoad.getCodPrecargo();
			message=MessageFormat.format(rqHeader.getErrBundle().getString(ERR_MOD_DEL_PRELOAD_ASSOC), arguments);
			throw new CenBusinessRuleException(-100, ERR_MOD_DEL_PRELOAD_ASSOC, message);
		}		
	}
	
	/**
	 * Método de borrado de las pre-loads
	 * @param rqHeader Datos comunes de la petición de servicio.
	 * @param deletePreLoadsList Estructura con las preloads que queremos borrar.
	 * @throws InvalidRequest Si alguno de los datos de entrada es incorrecto.
	 * @throws SQLException En caso de error sobre la base de datos.
	 * @throws GcgcCorruptedRegisterException En caso de que el registro leido de base de datos este corrupto.
	 * @throws CenBusinessRuleException Si la preload no existe o esta asociada a una pre-factura.
	 */
	private void deletePreLoads(CenRqHeaderData rqHeader,
								IPreLoadsImputRequest.DeletePreLoads deletePreLoadsList) throws InvalidRequest, 
									SQLException, 
									GcgcCorruptedRegisterException, 
									CenBusinessRuleException
	{	
		// Recorremos todas las preloads (CMB_PRECARGOS) que queremos borrar.
		int countPreLoadsDeleted=0;
		IPreLoadsImputRequest.DeletePreLoads.DelPreload delPreload=null;
		CencmbPrecargos pcmbPreLoad=null;
		Object[] arguments=new Object[1];
		String message=null;
		
		countPreLoadsDeleted=deletePreLoadsList.getDelPreloadCount();
		for(int i=0;i<countPreLoadsDeleted;i++)
		{
			delPreload=deletePreLoadsList.getDelPreload(i);
			// Every listed preload must exist and be unassociated. A missing or associated one
			// aborts the whole delete pass with an error.
			pcmbPreLoad=CencmbPrecargos.read(rqHeader.getConn(), delPreload.getNPreLoad());
			log.trace("<-- Deleting preload ("+delPreload.getNPreLoad()+") createModifyPreLoads-->");
			if(pcmbPreLoad!=null)
			{
				//Llegados a este punto comprobar si no esta asociada a ninguna prefactura
				if(pcmbPreLoad.isNullNGrupoDesvios())
				{
					//Borramos las entradas que hubiera en CMB_HIST_PRECARGOS
					deleteHistoric(rqHeader.getConn(),pcmbPreLoad.getNPrecargos());
					pcmbPreLoad.delete(rqHeader.getConn());
				}
				else
				{
					// Si esta asociado a una pre-factura salimos con el mensaje correspondiente.
					arguments[0]=pcmbPreLoad.getCodPrecargo();
					message=MessageFormat.format(rqHeader.getErrBundle().getString(ERR_MOD_DEL_PRELOAD_ASSOC), arguments);
					throw new CenBusinessRuleException(-100, ERR_MOD_DEL_PRELOAD_ASSOC, message);					
				}
			}
			else
			{
				// La preload no existe.
				throw new CenBusinessRuleException(-100, ERR_REGISTER_NOT_FOUND, 
						rqHeader.getErrBundle().getString(ERR_REGISTER_NOT_FOUND));
			}
		}		
	}
	
	/**
	 * Método de generación de códigos de secuencia de preloads
	 * @param conn Conexión abierta como la base de datos.	 
	 * @param sPrefix Prefijo del codigo de secuencia de las preloads.
	 * @param errorBundle Log de errores personalizado
	 * @return Codigo de secuencia formado por el prefijo y la secuencia formateada.
	 * @throws BusinessRuleException En caso de error al recuperar la información.
	 * @throws SQLException En caso de error del acceso a la base de datos.
	 */
	public static String getSequenceCode(Connection conn, String sPrefix, ResourceBundle errorBundle) throws SQLException, BusinessRuleException
	{
		// Variable para recuperar (en singleton) el objeto POOL
		Pool dbPool=null;
		// Variable para recuperar la secuencia de "PRELOADS" de las tablas de la aplicación.
		String sSequence=null;
		// Variable para recuperar nuestro código de la BBDD a partir de su identificador
		long lNewSequence=0;
		// Formateador de la secuencia.
		DecimalFormat dcfFormatter=null;
		// The sequence name, the mask and the prefix all come from global constants, so the code
		// format can change without touching this class.
		String sIdentifier=CenCmbShared.getGlobalCteString(conn,"CMB_sequence_identifier_PRELOADS",errorBundle);
		String sMask=CenCmbShared.getGlobalCteString(conn,"CMB_sequence_mask_PRELOADS",errorBundle);
		
		dbPool=Pool.getInstance();
		// Formateador de la secuencia
		dcfFormatter=new DecimalFormat(sMask);    	
		// Obtenemos la secuencia para el código de la preload desde base de datos.
		lNewSequence=dbPool.getSequence(sIdentifier);
    	// Agregamos el prefijo	    	 
		sSequence=sPrefix+"/"+dcfFormatter.format(lNewSequence).toString();
    	
		return sSequence;
	}
	
	/**
	 * Inserta una preload en la tabla Historicas de precargos.
	 * @param rqHeader Datos comunes de la petición de servicio.
	 * @param sCodEstado Estado al que cambia la preload
	 * @param sObserv Nota de observaciones
  	 * @param sCause Causa del cambio de estado.
	 * @param nPreLoad Identificador de la preload
	 * @return true si el registro se ha insertado.
	 * @throws SQLException Si se produce un error sobre la base de datos.
	 * @throws CenBusinessRuleException En caso de que no se pueda insertar el registro correctamente.
	 */
	public static boolean saveHistoric(CenRqHeaderData rqHeader,String sCodEstado,String sObserv,String sCause,long nPreLoad) throws SQLException, CenBusinessRuleException
	{
	    // Inserta el registro en la tabla Historicas de precargos
		boolean bResult=false;
		CencmbHistPrecargos cmbHistPreload=null;
		
		cmbHistPreload=new CencmbHistPrecargos();
		cmbHistPreload.newId(rqHeader.getConn());
		cmbHistPreload.setCodEstado(sCodEstado);
		cmbHistPreload.setFecCambio(CenCmbDate.getCurrentDate());
		cmbHistPreload.setMotivoCambio(sCause);
		cmbHistPreload.setNPrecargos(nPreLoad);
		cmbHistPreload.setFecHorActExtended(CenCmbDate.getCurrentDateTime());
		cmbHistPreload.setNUsuario(rqHeader.getUser().getId());
						
		// A failed insert throws instead of returning false, so this method only ever returns
		// true.
		bResult=cmbHistPreload.insert(rqHeader.getConn());
		
		if(!bResult){
			throw new CenBusinessRuleException(-100, ERR_INSERT_REGISTER, 
						rqHeader.getErrBundle().getString(ERR_INSERT_REGISTER));
		}
		
		return bResult;
	}
	
	/**
     * Borra todas las entradas del precargo en la tabla Historicas de precargos.
     * @param conn Conexión con la base de datos.
 	 * @param nPreLoad Identificador de la preload
 	 * @throws SQLException Si se produce un error sobre la base de datos.
 	 * @throws GcgcCorruptedRegisterException En caso de que un registro leido de base de datos este corrupto.
     */
    public static void deleteHistoric(Connection conn,long nPreLoad) throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException
    {
    	CencmbHistPrecargos cmbHistPreload=null;
   	 	List lstPreloads=null;
   	 	String sWhere=null;
   	 	int i=0;

   	 	// The filter is built from a long, so it can only hold a number.
   	 	sWhere="N_PRECARGOS = "+nPreLoad;
   	 	lstPreloads=CencmbHistPrecargos.search(conn,sWhere,"");
   	 	// A null result from the search is treated as "no history rows", and nothing is deleted.
   	 	if(lstPreloads!=null)
   	 	{
		   	for(i=0;i<lstPreloads.size();i++)
		   	{
		   		cmbHistPreload=(CencmbHistPrecargos)lstPreloads.get(i);
		   		cmbHistPreload.delete(conn);
		   	}
   	 	}
    }
	
    /** {@inheritDoc} */
	@Override
	public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }
  }

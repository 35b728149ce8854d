package com.cydenex.ocen.combustibles.domain;

import com.cydenex.ocen.combustibles.persistence.CencmbConcepFormato;
import com.cydenex.ocen.combustibles.persistence.CencmbFormatos;
import com.cydenex.ocen.combustibles.servlets.IModifyLoadFormatRequest;
import com.cydenex.ocen.combustibles.servlets.ModifyLoadFormatRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service that renames a load format and replaces its whole list of concepts in one transaction.
 */
public class CenCmbModifyLoadFormat extends Object implements Service
{

  /** Inherited method from Service interface */
  public Result execute(Request rqRequestObject)
                throws BusinessRuleException, Exception, InvalidResult, InvalidRequest
  {
	  Result rs=new ResultDOMImpl();
	  String methodName;
		
	  rqRequestObject.getLanguage();
	  rqRequestObject.getCountry();
	  
	  Method method=rqRequestObject.getMethod();
	  methodName=null;

	  ResourceBundle rbBundle=ResourceBundle.getBundle(
		   "com.cydenex.ocen.util.bundle.CenComResourceBundle",
		   new Locale(rqRequestObject.getLanguage().getLanguageCode(),
					  rqRequestObject.getCountry().getCountryCode()));

	  
			methodName=method.getMethodName();
			rs= modifyLoadFormatDataList(rqRequestObject,rbBundle);
	  
	  rs.setMethod(method);
	  return rs;
  }

  /**
   * Método para cambiar el nombre de un formato, borrar todos sus conceptos
   * y crear los nuevos conceptos a insertar indicandoles el formato, el
   * concepto y el orden al que pertenecen.
   * 
   * @param rqRequest petición recibida.
   * @param bundle bundle con los textos de error.
   * @return ResultDOMImpl resultado de las inserciones
   * @throws InvalidResult
   * @throws InvalidRequest
   * @throws BusinessRuleException errores variados
   * @throws Exception error no controlado
   */
  private ResultDOMImpl modifyLoadFormatDataList(Request rqRequest, ResourceBundle bundle)
  		throws InvalidResult, InvalidRequest, BusinessRuleException, Exception 
  {
    //Creo el objeto log y lo inicializo
    Log miLog;
    miLog=Log.getInstance();
    miLog.trace("Entro en el metodo de modifyLoadFormat.");

    String strNombreFormato = new String();
    IModifyLoadFormatRequest.LoadFormatData lfObjeto = null;
    IModifyLoadFormatRequest.ConceptList lfObjetos = null;
    long idLoadFormat = 0;

	  CencmbConcepFormato ccfRegistro = null;
    CencmbFormatos cfRegistro = null;

    Pool dbPool=null;
    Connection conn=null;
    
    ResultDOMImpl rs=new ResultDOMImpl();
    ModifyLoadFormatRequestDOMImpl rq=(ModifyLoadFormatRequestDOMImpl) rqRequest;
    //Coge la información del objeto -> formato y sus conceptos
    lfObjeto = rq.getLoadFormatData();
    lfObjetos = rq.getConceptList();

    
  //VALIDANDO LA PETICIÓN **************************
    try
    {
			rq.validateMandatoryFields();
		}
	  catch (MissingMandatoryFieldException e)
		{
	    miLog.error("CAPTURADO: " + e.toString() + " " + bundle.getString("ErrorMissingMandatoryField"));
			throw new BusinessRuleException(CenCmbError.getString(bundle,
					  "ErrorMissingMandatoryField"),1);
		}
		catch (InvalidValueFormatException e)
		{
			miLog.error("CAPTURADO: " + e.toString() + " " + bundle.getString("ErrorInvalidValueFormat"));
			throw new BusinessRuleException(CenCmbError.getString(bundle,
					  "ErrorInvalidValueFormat"),1);
		}

    try {
      //Obtiene la conexión a la base de datos
      dbPool=Pool.getInstance();
      conn=dbPool.getConnection("dbcencom",this.getClass().getName());
      conn.setAutoCommit(false); //Cambia el tipo commit a manual

      //Leo los datos del formato a modificar
        
      idLoadFormat = lfObjeto.getIdFormato();
      strNombreFormato = lfObjeto.getNombreFormato();
      // The format is read by the id from the request, and only its name is changed.
      cfRegistro = CencmbFormatos.read(conn, idLoadFormat);
		  cfRegistro.setNomFormato(strNombreFormato);

      //Grabo la información en la BBDD
      cfRegistro.update(conn);
      
      //Borro los datos de la tabla CENCMB_CONCEP_FORMATO relacionada con
      //el formato
      Vector vecIdLista = null;
  	  int intPos;
      // All existing concept links are deleted before the new ones are inserted, so the request's
      // list becomes the full set, not an addition.
      vecIdLista = CencmbConcepFormato.search(conn," N_FORMATO = " + idLoadFormat,(String)null);
      for ( intPos=0; intPos < vecIdLista.size(); intPos++ ) {
        ccfRegistro = CencmbConcepFormato.read(conn, ((CencmbConcepFormato) vecIdLista.elementAt(intPos)).getNConcepFormato() );
        ccfRegistro.delete(conn);
      }
  
      //inserto los nuevos conceptos
      int intInfMercDataCount = lfObjetos.getLoadConceptFormatDataCount();
      // This check runs after the deletes. Throwing here rolls them back and restores both the old
      // concept list and the old name.
      if ( intInfMercDataCount == 0 )
      {
        //La petición no trae conceptos que insertar
        throw new BusinessRuleException(CenCmbError.getString(bundle,
          "ErrorEmptyList"),1);
      }

      //Si el formato no tenía conceptos no hay registro que reutilizar
      if (ccfRegistro == null) {
        ccfRegistro = new CencmbConcepFormato();
      }
      
      for(int intPosicion = 0; intPosicion < intInfMercDataCount ; intPosicion++)
      {
        IModifyLoadFormatRequest.ConceptList.LoadConceptFormatData imdInfMercadosData = lfObjetos.getLoadConceptFormatData(intPosicion);

        // A single object is reused for every insert. newId gives it a new key each time, and the
        // fields below are set again before each insert.
        ccfRegistro.newId(conn);
  
        ccfRegistro.setOrden(imdInfMercadosData.getIdOrden());
        ccfRegistro.setNConcepto(imdInfMercadosData.getIdConcepto());
        ccfRegistro.setNUsuario(rq.getUser().getId());
        ccfRegistro.setNFormato(idLoadFormat);
        ccfRegistro.setOptimistLock(1);

        ccfRegistro.setFecHorAct(new java.sql.Date((new java.util.Date()).getTime()));
  
	  	  //Se graba la información en la BBDD
        boolean booResultado = ccfRegistro.insert(conn);

        //Si la inserción ha sido errónea salta un error
        if (booResultado == false) {
          // A failed insert aborts the whole request. The rename and the deletions are rolled back
          // with it.
          throw new BusinessRuleException(CenCmbError.getString(bundle,
               "ErrorInsertingRegister"),1);
        }
      }

      conn.commit();

		}
    catch (Exception e)
    {
      miLog.error( e.toString());				
		  try {
        // A failed rollback is only printed. The original exception is rethrown.
        conn.rollback();
      }
		  catch(Exception f)
		  {
        f.printStackTrace();
      }
      throw e;
    }
	  finally {	
	    // The connection returns to the pool on every path.
	    dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
      conn=null;
    }
    // The result carries no data of its own; execute adds only the method.
    return rs;

  }
}

/*
 * Updates one or more inventory groupings in a single transaction from an update request, and
 * returns the key and optimistic lock value of each. For each grouping in the request, it reads
 * the stored row, copies every field from the request, checks that the code is not used by another
 * grouping, and saves the row. It then replaces the grouping's member rows: all stored members are
 * deleted, and every member in the request is inserted anew. When the technical-legal flag is set,
 * each new member is also tagged with a regulation/equipment-type link. All work shares one pooled
 * connection with auto-commit off, so it is committed once after the last grouping, or left
 * uncommitted and rolled back on any exception.
 */
package com.cydenex.ocen.man.inventory.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.inventory.servlets.CenManInvAgrupacionResultDOMImpl;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvAgrupacionResult;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvAgrupacionUpdateRequest;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglTipoEquipo;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenmanUpdateAgrupationService extends CenManTraceService {
  /**
   * Pool profile name used both to borrow and to return the connection, so the two calls must use
   * the same value.
   */
  private static final String DB_PROFILE="dbcenman";

  // escapa las comillas simples de un literal SQL; null se mantiene
  private static String escapeSql(String value)
  {
    // Doubling each single quote keeps the value inside a quoted SQL literal, so O'Neil becomes
    // O''Neil.
    return value == null ? null : value.replace("'", "''");
  }

  public Result executeMaintenanceBusiness(Request request)
    throws BusinessRuleException, SQLException, InvalidRequest,
           InvalidResult, GcgcCorruptedRegisterException,
           MissingMandatoryFieldException, InvalidValueFormatException, DeviceException
  {
    Connection conn=null;
    ICenManInvAgrupacionResult.CenManInvAgrupacion rCenManInvAgrupacion=null;
    ICenManInvAgrupacionUpdateRequest UpdateRequest;
    CenManInvAgrupacionResultDOMImpl result=new CenManInvAgrupacionResultDOMImpl();
    // The mandatory-field check runs on the cast request before any connection is taken or any
    // database work starts.
    UpdateRequest=(ICenManInvAgrupacionUpdateRequest)request;
    UpdateRequest.validateMandatoryFields();

    //pasos necesarios para internacionalizar
    ResourceBundle resourceBundle = null;
    // Messages for the business errors below come from this bundle, in the requester's language
    // and country.
    resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                     new Locale(request.getLanguage().getLanguageCode(),
                     request.getCountry().getCountryCode()));


    CenmanInvAgrupacion pCenmanInvAgrupacion=null;
    CenmanInvAgrupInventario pCenmanInvAgrupInventario=null;
    Long 
    //parametros clave
	loIdAgrupacion=null,
	loIdFuncional=null,
	loIdFisico=null;
	//atributos restantes de CenManInvAgrupacion
    String
	strCodAgrupacion=null,
	strDesAgrupacion=null,
    strTipoAgrupacion=null;
    Long
	loIdResponsable=null,
	loOptimistLock=null,
	
	//Atributos tabla CENMAN_INV_AGRUP_INVENTARIO
	loNumOrden=null,
	loIdFuncionalAsociado=null,
	loIdFisicoAsociado=null,
	loFlgDisponible=null;
    
    // Tabla CENMAN_INV_AGRUPACION
    Boolean booFlgTecnicoLegal = null;
    Long loIdReglamento = null;
    String strCodTipoEquipo = null;
    
    ICenManInvAgrupacionUpdateRequest.Agrupacion cenmanInvAgrupacion=null;
    ICenManInvAgrupacionUpdateRequest.Agrupacion.Agrup cenmanInvAgrup=null;
    ICenManInvAgrupacionUpdateRequest.Agrupacion.Agrup.AgrupInventario cenmanInvAgrupInventario=null;

    /* Obtain a connection from pool */
    conn=Pool.getInstance().getConnection(DB_PROFILE,this.getClass().getName());

    try
    {
      // With auto-commit off, all groupings form one transaction, which is committed only after
      // the loop ends.
      conn.setAutoCommit(false);
      int nElement=UpdateRequest.getAgrupacionCount();
      // A request with no groupings is rejected with code -100 before anything is written.
      if (nElement==0)
        throw new BusinessRuleException(resourceBundle.getString("ErrorNoSection"),
                                        -100L);

      for (int nCount = 0; nCount < nElement; nCount++)
      {
    	  //Leo de la request los campos que tengo en la tabla
    	  cenmanInvAgrupacion=UpdateRequest.getAgrupacion(nCount);
      
    	  //Tabla CENMAN_INV_AGRUPACION
    	  loIdAgrupacion=cenmanInvAgrupacion.getIdAgrupacion();
    	  // These request values replace the stored columns below; a null in the request clears
    	  // the column instead of keeping the old value.
    	  loIdFuncional=cenmanInvAgrupacion.getIdSecuencialElementos();
    	  loIdFisico=cenmanInvAgrupacion.getIdSecuencialInventario();
    	  
    	  strCodAgrupacion=cenmanInvAgrupacion.getCodAgrupacion();
    	  strDesAgrupacion=cenmanInvAgrupacion.getDesAgrupacion();
          strTipoAgrupacion=cenmanInvAgrupacion.getTipoAgrupacion();
          
    	  loIdResponsable=cenmanInvAgrupacion.getIdResponsable();
    	  loOptimistLock=cenmanInvAgrupacion.getOptimistLock();
    	  
    	  // Tabla CENMAN_INV_AGRUPACION
    	  booFlgTecnicoLegal = cenmanInvAgrupacion.getFlgTecnicoLegal();
    	  loIdReglamento = cenmanInvAgrupacion.getIdReglamento();
    	  strCodTipoEquipo = cenmanInvAgrupacion.getCodTipoEquipo();
    	  // Looks up the regulation/equipment-type rows matching the request's type code and
    	  // regulation id; this runs for every grouping, but the result is used only when the
    	  // technical-legal flag is true.
    	  List lReglTipoEquipo = CenmanMlReglTipoEquipo.search(
    			  				 conn,
    			  				"cod_tipo_equipo = '"+escapeSql(strCodTipoEquipo) + "'" 
    			  				+ "AND id_reglamento = " + loIdReglamento, "");
    		  			 
    	  //** obtencion de CenmanInvAgrupacion
    	  if (null==loIdAgrupacion)		// el IdAgrupacion es CLAVE PRINCIPAL => compruebo que NO sea null
    		  loIdAgrupacion=new Long(0);
          // A missing id becomes 0 and is still read; when read returns null, the request stops
          // with CantFindEntity and earlier groupings are rolled back too.
          pCenmanInvAgrupacion=CenmanInvAgrupacion.read(conn,loIdAgrupacion);
          if (null==pCenmanInvAgrupacion)
        	  throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"),
                                            -100L);

          //obtencion de las FK del objeto leido					
          if (null!=loIdFuncional) 		// IdSecuencialElementos es NULLABLE
        	  pCenmanInvAgrupacion.setIdSecuencialElementos(loIdFuncional);
          else pCenmanInvAgrupacion.setNullIdSecuencialElementos();
          
          if (null!=loIdFisico) 		// IdSecuencialInventario es NULLABLE
        	  pCenmanInvAgrupacion.setIdSecuencialInventario(loIdFisico);
          else pCenmanInvAgrupacion.setNullIdSecuencialInventario();
          
          // comprobación de validez del código
          if (null!=strCodAgrupacion) 	// CodAgrupacion es NULLABLE
          {
        	Vector listOfExisting= new Vector();
   		    // Searches for the upper-cased code among other groupings only, so a grouping that
   		    // keeps its own code passes; for example, updating id 7 with code ab searches for
   		    // cod_agrupacion='AB' AND ID_AGRUPACION<>7. The stored code is the request value as
   		    // given, not upper-cased.
   		    listOfExisting = CenmanInvAgrupacion.search(conn, "cod_agrupacion='"+ escapeSql(strCodAgrupacion.toUpperCase()) + "' AND ID_AGRUPACION<>" + loIdAgrupacion.longValue(), null);
   		    
   		    // Any match aborts the whole request with code -100.
   		    if (listOfExisting.size() > 0) 
            	throw new BusinessRuleException(resourceBundle.getString("ErrorCodeAgrupationExists"),
                        					-100L);
   		    else pCenmanInvAgrupacion.setCodAgrupacion(strCodAgrupacion);
          }
          else pCenmanInvAgrupacion.setNullCodAgrupacion();
          
          if (null!=strDesAgrupacion) 		// DesAgrupacion es NULLABLE
        	  pCenmanInvAgrupacion.setDesAgrupacion(strDesAgrupacion);
          else pCenmanInvAgrupacion.setNullDesAgrupacion();

          if (null!=strTipoAgrupacion) 		// TipoAgrupacion es NULLABLE
              pCenmanInvAgrupacion.setTipoAgrupacion(strTipoAgrupacion);
          else pCenmanInvAgrupacion.setNullTipoAgrupacion();
          
          if (null!=loIdResponsable) 		// IdResponsable es NULLABLE
        	  pCenmanInvAgrupacion.setIdResponsable(loIdResponsable);
          else pCenmanInvAgrupacion.setNullIdResponsable();
          
          //establecimiento default
          pCenmanInvAgrupacion.setFecUltimaMod(new Date(new java.util.Date().getTime()));
          
          // The lock value sent by the client is written onto the row before the update.
          if (null!=loOptimistLock) 		// OptimistLock es NULLABLE
        	  pCenmanInvAgrupacion.setOptimistLock(loOptimistLock);
          else pCenmanInvAgrupacion.setNullOptimistLock();
          
          // Tabla CENMAN_INV_AGRUPACION
          if (null!=booFlgTecnicoLegal) 	// FlgTecnicoLegal es NULLABLE
        	  pCenmanInvAgrupacion.setFlgTecnicoLegal(booFlgTecnicoLegal);
          else pCenmanInvAgrupacion.setNullFlgTecnicoLegal();       
          
          // Tabla CENMAN_INV_AGRUPACION
          if (Boolean.TRUE.equals(booFlgTecnicoLegal)) {
          	// Regulation and equipment type are written only when the flag is true; otherwise the
          	// stored values stay as read.
          	pCenmanInvAgrupacion.setIdReglamento(loIdReglamento);
          	pCenmanInvAgrupacion.setCodTipoEquipo(strCodTipoEquipo);
          }
          
          // The grouping row is saved before its members are replaced; a later failure in the
          // member steps still leaves this change uncommitted.
          pCenmanInvAgrupacion.update(conn);
          
          // actualización de la tabla CenmanInvAgrupInventario
		  Vector listOfElements = CenmanInvAgrupInventario.search (conn, "id_agrupacion =" +loIdAgrupacion.longValue(), null);
		  // Every stored member of the grouping is deleted first, so the request's list becomes
		  // the complete new set, and members missing from the request are removed.
		  if((listOfElements!= null) && (listOfElements.size()>0))
		  {
			for (int int_i=0; int_i<listOfElements.size(); int_i++)  
			{
				pCenmanInvAgrupInventario=(CenmanInvAgrupInventario)listOfElements.elementAt(int_i);
				pCenmanInvAgrupInventario.delete(conn);
			} 
		  }
          
          //guardo la clave principal de la agrupación
          loIdAgrupacion=new Long(pCenmanInvAgrupacion.getIdAgrupacion());
          //recupero la lista de asociados de la agrupación de la request
          cenmanInvAgrup=cenmanInvAgrupacion.getAgrup();
          
          // Each request member becomes a fresh row with a new id and audit fields: the current
          // date for creation and update, the requesting user's id as text, and this class name as
          // the program.
          int nElementsSize=cenmanInvAgrup.getAgrupInventarioCount();
          //inserto en la bd todos los asociados de la agrupación, uno por uno
          for (int nElementCount = 0; nElementCount < nElementsSize; nElementCount++)
          {
        	  //obtencion de todas las FK's en el bean	
        	  cenmanInvAgrupInventario=cenmanInvAgrup.getAgrupInventario(nElementCount);
        	  
        	  loNumOrden = cenmanInvAgrupInventario.getNumOrden();
        	  loIdFuncionalAsociado = cenmanInvAgrupInventario.getIdSecuencialElementos();
        	  loIdFisicoAsociado = cenmanInvAgrupInventario.getIdSecuencialInventario();
        	  // The availability flag arrives as a number; below, null clears the column, 0 maps
        	  // to false, and any other value, such as 1 or -1, maps to true.
        	  loFlgDisponible = cenmanInvAgrupInventario.getFlgDisponible();
      		 	
      		 	//obtencion de CenmanInvAgrupInventario, crear uno nuevo, escribir en la bd
              	pCenmanInvAgrupInventario=new CenmanInvAgrupInventario();
              	pCenmanInvAgrupInventario.newId(conn);
              	
              	//establecimiento default
              	pCenmanInvAgrupInventario.setCreateDate(new Date(new java.util.Date().getTime()));
              	pCenmanInvAgrupInventario.setUpdateDate(new Date(new java.util.Date().getTime()));
              	pCenmanInvAgrupInventario.setUpdateUser(""+request.getUser().getId());
              	pCenmanInvAgrupInventario.setUpdateProgram(this.getClass().getName());
              	
            	// Tabla CENMAN_INV_AGRUP_INVENTARIO
            	if (Boolean.TRUE.equals(booFlgTecnicoLegal)) {
            	   	// Each matching regulation/equipment-type row overwrites the id in turn, so
            	   	// the id of the last row in the list stays; with no matches, the field is left
            	   	// unset.
            	   	for (int k = 0; k<lReglTipoEquipo.size(); k++) {
            	   		CenmanMlReglTipoEquipo cMlReglTipoEquipo = (CenmanMlReglTipoEquipo) lReglTipoEquipo.get(k);
            	   		long loIdReglTipoEquipo = cMlReglTipoEquipo.getIdReglTipoEquipo();
            	   	 	pCenmanInvAgrupInventario.setIdReglTipoEquipo(loIdReglTipoEquipo);
            	   	}
            	}
            	
          	 	//obtencion de las FK's
          	 	if (null==loIdAgrupacion)		// La IdAgrupacion es mandatory
          	 		pCenmanInvAgrupInventario.setNullIdAgrupacion();
          	 	else
          	 		pCenmanInvAgrupInventario.setIdAgrupacion(loIdAgrupacion);
          	 	
          	 	if (null!=loNumOrden) 		// NumOrden es NULLABLE
          	 		pCenmanInvAgrupInventario.setNumOrden(loNumOrden);
          	 	else pCenmanInvAgrupInventario.setNullNumOrden();
          	 	
        		if (null!=loIdFuncionalAsociado) 	// La IdSecuencialElementos es NULLABLE
        			pCenmanInvAgrupInventario.setIdSecuencialElementos(loIdFuncionalAsociado);
              	else pCenmanInvAgrupInventario.setNullIdSecuencialElementos();
        		
        		if (null!=loIdFisicoAsociado) 		// La IdSecuencialInventario es NULLABLE
        			pCenmanInvAgrupInventario.setIdSecuencialInventario(loIdFisicoAsociado);
        		else pCenmanInvAgrupInventario.setNullIdSecuencialInventario();
        		
	            // tratar el campo booleano
	            if (null==loFlgDisponible) 	// FlgDisponble es NULLABLE
	            	pCenmanInvAgrupInventario.setNullFlgDisponible();
	            else 
	            	if (loFlgDisponible.longValue() == 0)
	            		pCenmanInvAgrupInventario.setFlgDisponible(false);
	            	else 
	            		pCenmanInvAgrupInventario.setFlgDisponible(true);       
          		
              	//inserto el CenmanInvAgrupInventario en la bd
              	pCenmanInvAgrupInventario.insert(conn);
          }
          //creo un objeto del resultado a nivel de cabecera de CenManInvAgrupacion
          rCenManInvAgrupacion = new ICenManInvAgrupacionResult.CenManInvAgrupacion();
          // Adds one result entry per grouping, in request order, carrying its key and the lock
          // value read back from the saved row.
          rCenManInvAgrupacion.setIdAgrupacion(loIdAgrupacion);
          rCenManInvAgrupacion.setOptimistLock(new Long(pCenmanInvAgrupacion.getOptimistLock()));
          //establezco el objeto del resultado
          result.addCenManInvAgrupacion(rCenManInvAgrupacion);
      }

      //hay n objetos "CenManInvAgrupacion", los cuales tienen la CLAVE PRINCIPAL del objeto actualizado en la base de datos
      conn.commit();
      return result;
    }
    catch (SQLException sqle)
    {
      // SQL errors are logged and rolled back, then rethrown unchanged to the caller.
      Log.getInstance().error(sqle.toString());
      conn.rollback();
      throw sqle;
    }
    finally
    {
      // Runs on every exit. A BusinessRuleException or other non-SQL error is not handled by the
      // catch, so its uncommitted work is undone here; after a successful commit, nothing is
      // pending. The connection then returns to the pool.
      conn.rollback();
      Pool.getInstance().freeConnection(DB_PROFILE,this.getClass().getName(),conn);
  }
}
}

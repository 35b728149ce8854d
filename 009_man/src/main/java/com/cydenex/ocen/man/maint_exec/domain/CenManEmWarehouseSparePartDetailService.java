/*
 * Saves an edit of a warehouse spare part in one transaction. The request's header updates the
 * spare-part record read by its id. Its maintenance data updates one node record, and its other
 * data updates the node record named by a second id. Each section is applied only when its id is
 * present. Coded values are checked through CenManVerifications.VerifyViews before they are
 * stored. The caller's optimistic-lock values are written back before each update, and the
 * resulting lock values are returned so the client can submit its next edit.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoNodo;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWarehouseSparePartDetailResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWarehouseSparePartDetailRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWarehouseSparePartDetailResult;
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
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Implements the executeMaintenanceBusiness hook of CenManTraceService and keeps no state besides
 * the pool profile name.
 */
public class CenManEmWarehouseSparePartDetailService extends CenManTraceService {
	
	/**
	 * Profile used both to borrow and to free the connection, so the two pool calls must name the
	 * same value.
	 */
	private final static String DB_PROFILE = "dbcenman";

	/**
	 * The request must be an ICenManEmWarehouseSparePartDetailRequest, otherwise the cast below
	 * throws ClassCastException.
	 */
	@Override
	public Result executeMaintenanceBusiness(Request request)
			throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult,
			GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException,
			GcqsQuerySystemException, DeviceException {
		
		Connection conn=null;
		ICenManEmWarehouseSparePartDetailResult.Header 		rHeader		= null;
		ICenManEmWarehouseSparePartDetailResult.MaintData   rMaintData	= null;
		ICenManEmWarehouseSparePartDetailResult.OtherData   rOtherData 	= null;
		ICenManEmWarehouseSparePartDetailRequest updateRequest       	= null;
		ICenManEmWarehouseSparePartDetailResult result		=new CenManEmWarehouseSparePartDetailResultDOMImpl();
	    ICenManEmWarehouseSparePartDetailRequest.Header 	     maHeader 	= null;
		ICenManEmWarehouseSparePartDetailRequest.MaintData 	     maMaintData= null;
		ICenManEmWarehouseSparePartDetailRequest.OtherData   	 maOtherData= null;

		//Castings
		updateRequest		=(ICenManEmWarehouseSparePartDetailRequest)request;
		// Runs before a connection is borrowed, so a request missing mandatory fields fails
		// without touching the pool.
		updateRequest.validateMandatoryFields();
		
		ResourceBundle resourceBundle = null;
		
		// The bundle follows the request's language and country and is passed to every VerifyViews
		// call below.
		resourceBundle= ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
				new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
		
		CenmanRepuesto             pCenmanRepuesto                      = null;		 
		CenmanRptoNodo 			   pCenmanRptoNodo						= null;		 
		Long					   loIdRptoNodo							= null;
		Long                       loIdRptoNodoOther                    = null;
		Long					   loIdRpto								= null;
		Long					   loOptimistLockNodo					= null;
		Long					   loOptimistLockOther					= null;
		Long					   loOptimistLock						= null;
		Long                       loInstaladoPlanta					= null;
		
		String					   strCodRpto							= null;
		String					   strDesRpto							= null;
		String 					   strCodSga							= null;
		String					   strDesSga							= null;
		String					   strCodFamilia						= null;
		String					   strCodSubfamilia						= null;
		String					   strCodClase							= null;
		String					   strCodUnidad							= null;
		Long					   loAlmacenable						= null;
		String					   strDesLarga							= null;
		String					   strUniCompra							= null;
		String                     strRelUnidades				   		= null;
		String                     strCodBarras				   		    = null;
		String					   strCodEstado	  		                = null;

		String					   strDesNodal  	                	= null;
		String					   strCodServicio                       = null;
		String                     strCodIndisp                         = null;
		String                     strCodFabricante                     = null;
		String                     strRefFabricante                     = null;
		String                     strPlanoRep                          = null;
		String                     strPlanoAf                           = null;
		String                     strModelo    	                    = null;
		String                     strMaterial                          = null;
		String                     strIntercamb                         = null;
		String                     strObservaciones                     = null;		
		String                     strSuplierName							= null;
		String                     strSuplierPartNumber					= null;

		String                     strClaseNuclear                      = null;
		String                     strClaseSismica                      = null;
		String                     strRegGarantia                       = null;
		String                     strTipoMto                           = null;
		Boolean                    booFlgGarantia                       = null;
		Boolean                    booFlgIndiceMto                      = null;
		
		// Starts at 0 so that a missing header, or a header without a used flag, counts as not
		// used.
		Long					   loUsado 								= 0L;

		String 					   strCodMaterial						= null;

		// The connection is taken outside the try, so if this call fails the rollback and release
		// in finally never run.
		conn = Pool.getInstance().getConnection(DB_PROFILE,this.getClass().getName());
		try
		{
			// With auto-commit off, the spare-part update and both node updates commit together at
			// the end or not at all.
			conn.setAutoCommit(false);

			//Recuperamos los datos de la caso actual.
			maMaintData	= updateRequest.getMaintData();
			maHeader 	= updateRequest.getHeader();
			maOtherData = updateRequest.getOtherData();
			
			//Instanciamos aquellos objetos de los que vamos a efectuar modificaciones.
			pCenmanRepuesto                = new CenmanRepuesto();
			pCenmanRptoNodo                = new CenmanRptoNodo();

			//Recuperamos los datos de la caso actual.
			if (null!=maHeader)
			{
		 		loIdRpto=maHeader.getIdRpto();
		 		loOptimistLock=maHeader.getOptimistLock();
		 		strCodRpto=maHeader.getCodRpto();
		 		strDesRpto=maHeader.getDesRpto();
		 		strCodSga=maHeader.getCodSga();
		 		strDesSga=maHeader.getDesSga();
		 		strCodFamilia=maHeader.getCodFamilia();
		 		strCodSubfamilia=maHeader.getCodSubfamilia();
		 		strCodClase=maHeader.getCodClase();
		 		strCodUnidad=maHeader.getCodUnidad();
		 		loAlmacenable=maHeader.getAlmacenable();
		 		strDesLarga=maHeader.getDesLarga();
		 		strUniCompra=maHeader.getUniCompra();
		 		strRelUnidades=maHeader.getUniMedida();
		 		strCodBarras=maHeader.getCodBarras();
		 		strCodEstado=maHeader.getCodEstado();
		 		strCodMaterial=maHeader.getCodMaterial();
				// A null used flag becomes 0; any other value, not only 1, later marks the part as
				// used, for example 2 sets the flag true.
				loUsado = (maHeader.getFlgUsado() == null) ? 0L : maHeader.getFlgUsado().longValue();
			}

			if (null!=maMaintData)
			{
		 		loIdRptoNodo=maMaintData.getIdRptoNodo();
		 		loOptimistLockNodo=maMaintData.getOptimistLock();
		 		strDesNodal=maMaintData.getDesNodal();
		 		strCodServicio=maMaintData.getCodServicio();
		 		strCodIndisp=maMaintData.getCodIndisponibilidad();
		 		strCodFabricante=maMaintData.getCodFabricante();
		 		strRefFabricante=maMaintData.getRefFabricante();
		 		strPlanoRep=maMaintData.getPlanoRep();
		 		strPlanoAf=maMaintData.getPlanoAf();
		 		strModelo=maMaintData.getModelo();
		 		strMaterial=maMaintData.getMaterial();
		 		strIntercamb=maMaintData.getIntercambiables();
		 		strObservaciones=maMaintData.getObservaciones();
		 		strSuplierName=maMaintData.getSuplierName();
		 		strSuplierPartNumber=maMaintData.getSuplierPartNumber();
		 		loInstaladoPlanta=maMaintData.getInstaladoPlanta();
				}
			if (null!=maOtherData)
			{
		 		// The other-data section carries its own node id and lock, which may name the same
		 		// node as the maintenance data or a different one.
		 		loIdRptoNodoOther=maOtherData.getIdRptoNodo();
		 		loOptimistLockOther=maOtherData.getOptimistLock();
		 		strClaseNuclear=maOtherData.getClaseNuclear();
		 		strClaseSismica=maOtherData.getClaseSismica();
		 		booFlgGarantia=maOtherData.getFlgGarantia();
		 		strRegGarantia=maOtherData.getRegistroGarantia();
		 		booFlgIndiceMto=maOtherData.getFlgIndiceMto();
		 		strTipoMto=maOtherData.getTipoMto();
			}


			// Without an id the header is ignored: pCenmanRepuesto becomes null, no spare-part
			// update happens and the result has no header.
			if (null!=loIdRpto)
				pCenmanRepuesto=CenmanRepuesto.read(conn, loIdRpto);
			else
				pCenmanRepuesto= null;
			if (null!=pCenmanRepuesto)
			{
				// Code, description and status are copied even when null, while the optional
				// fields below are cleared through their setNull methods.
				pCenmanRepuesto.setCodRpto( strCodRpto );
				pCenmanRepuesto.setDesRpto(strDesRpto );
				pCenmanRepuesto.setOptimistLock( loOptimistLock);
 				pCenmanRepuesto.setCodEstado(strCodEstado);
				if (strCodFamilia!=null) pCenmanRepuesto.setCodFamilia(strCodFamilia);
				else pCenmanRepuesto.setNullCodFamilia();
				if (strCodSubfamilia!=null) pCenmanRepuesto.setCodSubfamilia(strCodSubfamilia);
				else pCenmanRepuesto.setNullCodSubfamilia();
				if (strCodClase!=null) pCenmanRepuesto.setCodClase(strCodClase);
				else pCenmanRepuesto.setNullCodClase();
				if (strCodUnidad!=null) pCenmanRepuesto.setUMedida(strCodUnidad);
				else pCenmanRepuesto.setNullUMedida();
				// Only the value 1 maps to true, so 0, 2 or any other number stores false.
				if (loAlmacenable!=null) pCenmanRepuesto.setAlmacenable(loAlmacenable.longValue() == 1L);
				else pCenmanRepuesto.setNullAlmacenable();
				if (strDesLarga!=null) pCenmanRepuesto.setDesLarga(strDesLarga);
				else pCenmanRepuesto.setNullDesLarga();
				if (strUniCompra!=null) pCenmanRepuesto.setCodUnCompra(strUniCompra);
				else pCenmanRepuesto.setNullCodUnCompra();
				// Unlike the fields around them, a null unit ratio or bar code keeps the value
				// read from the database instead of clearing it.
				if (strRelUnidades != null) pCenmanRepuesto.setRelUnidades(strRelUnidades);
				if (strCodBarras != null) pCenmanRepuesto.setCodBarras(strCodBarras);
				if (strCodSga != null) pCenmanRepuesto.setCodRptoAlt(strCodSga);
				else pCenmanRepuesto.setNullCodRptoAlt();
				if (strDesSga!=null) pCenmanRepuesto.setDesRptoAlt(strDesSga);
				else pCenmanRepuesto.setNullDesRptoAlt();
				if (strCodMaterial!=null) {
					pCenmanRepuesto.setCodMaterial(strCodMaterial);
					// The material code is also passed to CenManEmSpareHelper.setFlagAlmacen on
					// the same connection, so that call joins this transaction.
					CenManEmSpareHelper.setFlagAlmacen(conn, strCodMaterial);
				}
				else pCenmanRepuesto.setNullCodMaterial();
				// Marking the part as not used also clears the inspection date, reviewer code,
				// reviewer and observations, so no inspection data stays on an unused part.
				if (loUsado == 0) {
					pCenmanRepuesto.setFlagUsado(false);
					pCenmanRepuesto.setNullFechaInspeccion();
					pCenmanRepuesto.setNullCodRevisor();
					pCenmanRepuesto.setNullRevisor();
					pCenmanRepuesto.setNullObservaciones();
				}
				else pCenmanRepuesto.setFlagUsado(true);
				pCenmanRepuesto.setOptimistLock( loOptimistLock) ;
 				// Audit fields record the current time and this class's name as the updating
 				// program.
 				pCenmanRepuesto.setUpdateDate(new Date(new java.util.Date().getTime()));
 				pCenmanRepuesto.setUpdateProgram(this.getClass().getName());
  				pCenmanRepuesto.update(conn);
			}
			
				
			// With no maintenance node id, pCenmanRptoNodo is null and the maintenance section is
			// skipped.
			if (null!=loIdRptoNodo)
				pCenmanRptoNodo=CenmanRptoNodo.read(conn, loIdRptoNodo);
			else
				pCenmanRptoNodo= null;
			
			if (null!=pCenmanRptoNodo)
			{
				if (null==strDesNodal)	pCenmanRptoNodo.setNullDesNodal();
				else pCenmanRptoNodo.setDesNodal(strDesNodal);
				
				if (null==strCodServicio)	pCenmanRptoNodo.setNullCodServicio();
				else
				{
					// The service code is checked against the named view before it is stored. If
					// the check throws, the exception propagates, nothing is committed and finally
					// discards the updates already made.
					CenManVerifications.VerifyViews(strCodServicio, "CENMAN_EM_BDI_VerifyServices",request.getUser().getName(), request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode(), 
							request.getUser().getId(), request.getProfile().getId(), resourceBundle, conn);
					pCenmanRptoNodo.setCodServicio(strCodServicio);
				}
					
				if (null==strCodIndisp)	pCenmanRptoNodo.setNullCodIndisponibilidad();
				else
				{
					CenManVerifications.VerifyViews(strCodIndisp, "CENMAN_EM_BDI_VerifyIndisponib",request.getUser().getName(), request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode(), 
							request.getUser().getId(), request.getProfile().getId(), resourceBundle, conn);
					pCenmanRptoNodo.setCodIndisponibilidad(strCodIndisp);
				}
					
				// The manufacturer code gets the same check, but the manufacturer reference below
				// and the remaining text fields are stored unchecked.
				if (null==strCodFabricante)	pCenmanRptoNodo.setNullCodFabricante();
				else	
				{
					CenManVerifications.VerifyViews(strCodFabricante, "CENMAN_EM_BDI_Verify_Fabricante",request.getUser().getName(), request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode(), 
							request.getUser().getId(), request.getProfile().getId(), resourceBundle, conn);
					pCenmanRptoNodo.setCodFabricante(strCodFabricante);
				}
					
				if (null==strRefFabricante)	pCenmanRptoNodo.setNullRefFabricante();
				else pCenmanRptoNodo.setRefFabricante(strRefFabricante);
				
				if (null==loInstaladoPlanta)	pCenmanRptoNodo.setNullInstaladoPlanta();
				else pCenmanRptoNodo.setInstaladoPlanta(loInstaladoPlanta);
				
				if (null==strPlanoRep)	pCenmanRptoNodo.setNullPlanoRep();
				else pCenmanRptoNodo.setPlanoRep(strPlanoRep);
					
				if (null==strPlanoAf)	pCenmanRptoNodo.setNullPlanoAf();
				else pCenmanRptoNodo.setPlanoAf(strPlanoAf);
					
				if (null==strModelo)	pCenmanRptoNodo.setNullModelo();
				else pCenmanRptoNodo.setModelo(strModelo);
					
				if (null==strMaterial)	pCenmanRptoNodo.setNullMaterial();
				else pCenmanRptoNodo.setMaterial(strMaterial);
				
				if (null==strIntercamb)	pCenmanRptoNodo.setNullIntercambiables();
				else pCenmanRptoNodo.setIntercambiables(strIntercamb);
					
				if (null==strObservaciones)	pCenmanRptoNodo.setNullObservaciones();
				else pCenmanRptoNodo.setObservaciones(strObservaciones);
					
				if (strSuplierName != null)
					pCenmanRptoNodo.setSuplierName(strSuplierName);
				else
					pCenmanRptoNodo.setNullSuplierName();
				if (strSuplierPartNumber != null)
					pCenmanRptoNodo.setSuplierPartNumber(strSuplierPartNumber);
				else
					pCenmanRptoNodo.setNullSuplierPartNumber();
				
				// This lock comes from the maintenance data. The other-data section sets its own
				// lock, even when both sections name the same node.
				pCenmanRptoNodo.setOptimistLock(loOptimistLockNodo) ;
	 			pCenmanRptoNodo.setUpdateDate(new Date(new java.util.Date().getTime()));
	 			pCenmanRptoNodo.setUpdateProgram(this.getClass().getName());
  				pCenmanRptoNodo.update(conn);
			}
			
			// When no other-data id is sent, pCenmanRptoNodo keeps the maintenance node (or null).
			// The id test in the next condition is therefore what skips this section.
			if (null!=loIdRptoNodoOther)
				pCenmanRptoNodo=CenmanRptoNodo.read(conn, loIdRptoNodoOther);
			
			// Both tests are needed, or the maintenance node would be updated again with
			// other-data fields when no other id was sent.
			if (null!=pCenmanRptoNodo&&null!=loIdRptoNodoOther)
			{	
					
				if (null==strClaseNuclear)	pCenmanRptoNodo.setNullClaseNuclear();
				else
				{
					// Nuclear and seismic classes are verified against their views like the
					// service code, whereas the guarantee and maintenance-index fields are stored
					// without a check.
					CenManVerifications.VerifyViews(strClaseNuclear, "CENMAN_EM_BDI_VerifyNuclearClass",request.getUser().getName(), request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode(), 
							request.getUser().getId(), request.getProfile().getId(), resourceBundle, conn);
					pCenmanRptoNodo.setClaseNuclear(strClaseNuclear);
				}
			
				if (null==strClaseSismica)	pCenmanRptoNodo.setNullClaseSismica();
				else
				{
					CenManVerifications.VerifyViews(strClaseSismica, "CENMAN_EM_BDI_VerifySismicClass",request.getUser().getName(), request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode(), 
							request.getUser().getId(), request.getProfile().getId(), resourceBundle, conn);
					pCenmanRptoNodo.setClaseSismica(strClaseSismica);
				}
					
				if (null==booFlgGarantia)	pCenmanRptoNodo.setNullFlgGarCalidad();
				else pCenmanRptoNodo.setFlgGarCalidad(booFlgGarantia);
				
				if (null==strRegGarantia)	pCenmanRptoNodo.setNullRegistGaranCalidad();
				else pCenmanRptoNodo.setRegistGaranCalidad(strRegGarantia);
					
				if (null==booFlgIndiceMto)	pCenmanRptoNodo.setNullFlgIndiceMto();
				else pCenmanRptoNodo.setFlgIndiceMto(booFlgIndiceMto);
					
				if (null==strTipoMto)	pCenmanRptoNodo.setNullTipoMto();
				else pCenmanRptoNodo.setTipoMto(strTipoMto);

				// The lock applied here is the one sent in maOtherData, not the one from
				// maMaintData.
				pCenmanRptoNodo.setOptimistLock(loOptimistLockOther) ;
	 			pCenmanRptoNodo.setUpdateDate(new Date(new java.util.Date().getTime()));
	 			pCenmanRptoNodo.setUpdateProgram(this.getClass().getName());
  				pCenmanRptoNodo.update(conn);
			}


			// Locks are read back after the updates, so the result carries the values the
			// persistence objects hold once updated.
			if (null!=pCenmanRepuesto)
			{
				rHeader=new ICenManEmWarehouseSparePartDetailResult.Header();
		 		rHeader.setOptimistLock(new Long(pCenmanRepuesto.getOptimistLock()));
		 		result.setHeader(rHeader);
			}
			// pCenmanRptoNodo is whichever node was read last, so MaintData and OtherData report
			// the same lock. For example, maintenance id 5 with other id 7 returns node 7's lock
			// in both, while maintenance id 5 alone returns node 5's lock in both.
			if (null!=pCenmanRptoNodo)
			{
				rMaintData=new ICenManEmWarehouseSparePartDetailResult.MaintData();
		 		rMaintData.setOptimistLock(new Long(pCenmanRptoNodo.getOptimistLock()));
		 		result.setMaintData(rMaintData);
		 		
		 		rOtherData=new ICenManEmWarehouseSparePartDetailResult.OtherData();
		 		rOtherData.setOptimistLock(new Long(pCenmanRptoNodo.getOptimistLock()));
		 		result.setOtherData(rOtherData);
			}
			
			// Commit follows building the result, so any earlier exception leaves all three
			// updates uncommitted.
			conn.commit();
			return result;
		}
		catch (SQLException sqle)
		{
			// The SQL error is logged and rolled back here, then rethrown to the caller unchanged.
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		}
		finally
		{		
			// Also runs after a successful commit, when there is nothing left to undo. On other
			// exception types it discards the partial updates before the connection goes back to
			// the pool.
			conn.rollback();
			Pool.getInstance().freeConnection(DB_PROFILE,this.getClass().getName(),conn);
		}
	}

}

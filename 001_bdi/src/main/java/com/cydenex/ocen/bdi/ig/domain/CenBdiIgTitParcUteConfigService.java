/*
 * Applies one request's edits to UTE parcels and to their title links, then keeps the
 * management-information grid (criteria, sort entries, columns, rows and measures) in step with
 * those edits. executeBusiness runs updateParcelaUte first because it returns a map from
 * provisional to generated ids, which updateParcelaTit needs for links to parcels created in the
 * same request. Removing links hides the matching grid rows, and drops sort entries once no UTE
 * parcel on the same parcel still holds the title. Adding links creates a general parcel-title
 * record with its criterion, column and IG relation when none exists, then adds one row and a new
 * measure per element. Every step shares the one connection of the ExecuteObject, and the commit
 * happens only after both update steps finish.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasuresHelper;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagement;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagementCol;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagementRow;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtManagementCriteria;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtSortCriteria;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtSortType;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtTitParcIgRel;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtTitParcelaTitulacion;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtTitParcelas;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtTitTitulaciones;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtTitUteParcTit;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtTitUteParcelas;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgParcelaTitUteResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgParcelaTitUteRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgParcelaTitUteResult;
import com.cydenex.ocen.bdi.persistence.CenbdmUbicacion;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

public class CenBdiIgTitParcUteConfigService extends CenBdiStandardService 
{
	/**
	 * Written as the update program on each record this class creates; updates of existing records
	 * never set it again.
	 */
	private static final String _UPDATE_PROGRAM = "com.cydenex.ocen.bdi.ig.domain.CenBdiIgTitParcUteConfigService";
	/**
     * String constant used to initialize STRING internal variables
     */
    protected static final String _STRING = "";


    /**
     * Returns a string representation of a CenBdiIgTitParcUteConfigService object.
     */
    @Override
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    
	/**
	 * The parcel step must run before the title step, because title links with negative parcel ids
	 * are resolved through the map it returns. InvalidResult and InvalidRequest are turned into
	 * business-rule exceptions using the request's bundle. If any exception leaves either step,
	 * the commit below is skipped.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		ICenBdiIgParcelaTitUteRequest request = ((ICenBdiIgParcelaTitUteRequest)(ICenBdiIgParcelaTitUteRequest)object.getRequest());
		Log.getInstance().trace("Inicio Servicio Configuración Titulaciones");
		try 
		{
			ICenBdiIgParcelaTitUteResult result = new CenBdiIgParcelaTitUteResultDOMImpl();
			ICenBdiIgParcelaTitUteResult.ParcelaTit rsParcelaTit = new ICenBdiIgParcelaTitUteResult.ParcelaTit();
			Map hMapNewId = null;
			
			//Parcelas UTE
			hMapNewId = updateParcelaUte(request.getParcelaUte(),object.getConnection(),object.getBundle(),request.getUser());
			//Parcela Titulación
			updateParcelaTit(request.getParcelaTit(),hMapNewId,object);
			
			// Both update steps have finished, so the commit covers parcels, links and grid
			// changes together.
			object.commit();
			// Result "1" is set only after the commit returns, so the caller sees it only when all
			// writes were committed.
			rsParcelaTit.setResult("1");
			result.setParcelaTit(rsParcelaTit);
			object.setBusinessObject(result);
			Log.getInstance().trace("Fin Servicio Configuración Titulaciones");
		} catch (InvalidResult e) 
		{
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
		} catch (InvalidRequest e) 
		{
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
		} 
	}

	
	/**
	 * Deletes every UTE parcel in the delete list, then inserts or updates each entry of the
	 * add/modify list, in that order. It returns a map from each new entry's request id (null or
	 * not positive) to the id generated here. For example, a new entry sent with id -3 that gets
	 * generated id 812 yields the pair -3 to 812. Two new entries sharing one request id keep only
	 * the later generated id.
	 */
	private Map updateParcelaUte(ICenBdiIgParcelaTitUteRequest.ParcelaUte rqParcelaUte, Connection conn,ResourceBundle bundle, User user) throws CenBusinessRuleException
	{
		Map hNewParc = new HashMap();
		ICenBdiIgParcelaTitUteRequest.ParcelaUte.ListParcelaUteDelete.ParcelaUteDelete pDelete = null;
		ICenBdiIgParcelaTitUteRequest.ParcelaUte.ListParcelaUteAltaModif.ParcelaUteAltaModif pAltaMod = null;
		CenbdtTitUteParcelas pUteParcela = null;
		boolean booAdd = false;
		try
		{
			// Eliminar		
			for (int i=0;i<rqParcelaUte.getListParcelaUteDelete().getParcelaUteDeleteCount();i++)
			{
				pDelete = rqParcelaUte.getListParcelaUteDelete().getParcelaUteDelete(i);
				// The client's optimistic lock value is copied onto the record read here before it
				// is deleted.
				pUteParcela = CenbdtTitUteParcelas.read(conn,pDelete.getIdParcelaUte());
				pUteParcela.setOptimistLock(pDelete.getOptimistLock());
				// The links are removed before the parcel itself, because deleteRelParcelaTit
				// reads this UTE parcel again to learn its parcel and element.
				deleteAllTitRel(pUteParcela.getIdUteParcela(),conn);
				pUteParcela.delete(conn);
			}
			//Altas y Modificaciones
			for (int i=0;i< rqParcelaUte.getListParcelaUteAltaModif().getParcelaUteAltaModifCount();i++)
			{
				booAdd = false;
				pAltaMod = rqParcelaUte.getListParcelaUteAltaModif().getParcelaUteAltaModif(i);
				// A positive id marks an existing record, which is read and given the client's
				// lock value. A null, zero or negative id creates a new record with a generated id
				// and creation stamps.
				if (pAltaMod.getIdUteParcela() != null && pAltaMod.getIdUteParcela().longValue() > 0)
				{
					pUteParcela = CenbdtTitUteParcelas.read(conn,pAltaMod.getIdUteParcela());
					pUteParcela.setOptimistLock(pAltaMod.getOptimistLock());
				} else 
				{
					pUteParcela = new CenbdtTitUteParcelas();
					pUteParcela.newId(conn);
					pUteParcela.setCreateDateExtended(new Date(new java.util.Date().getTime()));
					pUteParcela.setUpdateProgram(_UPDATE_PROGRAM);
					pUteParcela.setUpdateUser(user.getId()  + _STRING);
					booAdd = true;
					// The key is the id the client sent, so updateParcelaTit can look up links
					// that point to this parcel before it had a real id.
					hNewParc.put(pAltaMod.getIdUteParcela(),pUteParcela.getIdUteParcela());
				}
				pUteParcela.setIdParcela(pAltaMod.getIdParcela());
				pUteParcela.setIdSecuencialElementos(pAltaMod.getIdSecuencialElementos());
				// A null in the request calls the explicit null setter, so an update clears a
				// stored value instead of leaving it unchanged; the same applies to the two fields
				// below.
				if (pAltaMod.getCodSubmercado() == null )
				{
					pUteParcela.setNullCodSubmercado();
				} else
				{
					pUteParcela.setCodSubmercado(pAltaMod.getCodSubmercado());
				}
				if (pAltaMod.getMnemonico() == null )
				{
					pUteParcela.setNullMnemonico();
				} else
				{
					pUteParcela.setMnemonico(pAltaMod.getMnemonico());
				}
				if (pAltaMod.getSiglaSubmercado() == null )
				{
					pUteParcela.setNullSiglaSubmercado();
				} else
				{
					pUteParcela.setSiglaSubmercado(pAltaMod.getSiglaSubmercado());
				}
				// The update date is refreshed on inserts and updates alike.
				pUteParcela.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
				
				// booAdd was reset at the top of this pass, so only records created in this pass
				// are inserted.
				if (booAdd)
				{
					pUteParcela.insert(conn);
				} else
				{
					pUteParcela.update(conn);
				}
			}
		} catch (InvalidRequest e) 
		{
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e,bundle);
		} catch (GcgcCorruptedRegisterException e) 
		{
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e,bundle);
		} catch (SQLException e)
		{
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e,bundle);
		}
		return hNewParc;
	}
	
	/**
	 * Deletes the listed title links, then inserts or updates the add/modify entries, and only
	 * then cleans the grid for deletions and builds it for insertions. The cleanup waits until
	 * after the add loop so that getNumRelParcTit counts links added in this same request. For
	 * example, deleting and re-adding title 7 on the same parcel leaves a count of 1, so the sort
	 * entries for that title are kept.
	 */
	private void updateParcelaTit(ICenBdiIgParcelaTitUteRequest.ParcelaTit rqParcelaTit, Map hMapNewId, ExecuteObject object) throws CenBusinessRuleException
	{
		ICenBdiIgParcelaTitUteRequest.ParcelaTit.ListParcelaTitDelete.ParcelaTitDelete pDelete = null;
		ICenBdiIgParcelaTitUteRequest.ParcelaTit.ListParcelaTitAltaModif.ParcelaTitAltaModif pAltaMod = null;
		CenbdtTitUteParcTit pUteParcTit = null;
		boolean booAdd = false;
		// The map's key is a UTE parcel id and its value is the list of title ids deleted for that
		// parcel. lUteParcelaAdd holds the ids of newly inserted link records, not parcel ids.
		Map hMapUteParcelaDel = new HashMap();
		List lUteParcelaAdd = new ArrayList();
		try 
		{
			Connection conn = object.getConnection();
			//1º Eliminación, luego altas y modificaciones
			//Eliminación
			for (int i=0;i<rqParcelaTit.getListParcelaTitDelete().getParcelaTitDeleteCount();i++)
			{
				pDelete = rqParcelaTit.getListParcelaTitDelete().getParcelaTitDelete(i);
				pUteParcTit = CenbdtTitUteParcTit.read(conn,pDelete.getIdUteParcelaTit());
				pUteParcTit.setOptimistLock(pDelete.getOptimistLock());
				pUteParcTit.delete(conn);
				// One entry per UTE parcel, holding every title deleted for that parcel.
				if (!hMapUteParcelaDel.containsKey(pUteParcTit.getIdUteParcela()))
				{
					hMapUteParcelaDel.put(pUteParcTit.getIdUteParcela(),new ArrayList());
				}
				((List)hMapUteParcelaDel.get(pUteParcTit.getIdUteParcela())).add(pUteParcTit.getIdTitulacion());
			}
			//Altas y modificaciones
			for (int i=0;i<rqParcelaTit.getListParcelaTitAltaModif().getParcelaTitAltaModifCount();i++)
			{
				booAdd = false;
				pAltaMod = rqParcelaTit.getListParcelaTitAltaModif().getParcelaTitAltaModif(i);
				// A positive link id means an existing link, which is read and given the client's
				// lock value; any other id creates a new link.
				if (pAltaMod.getIdUteParcelaTit() != null && pAltaMod.getIdUteParcelaTit().longValue() > 0)
				{
					pUteParcTit = CenbdtTitUteParcTit.read(conn,pAltaMod.getIdUteParcelaTit());
					pUteParcTit.setOptimistLock(pAltaMod.getOptimistLock());
				} else 
				{
					pUteParcTit = new CenbdtTitUteParcTit();
					pUteParcTit.newId(conn);
					pUteParcTit.setCreateDateExtended(new Date(new java.util.Date().getTime()));
					pUteParcTit.setUpdateProgram(_UPDATE_PROGRAM);
					pUteParcTit.setUpdateUser(object.getRequest().getUser().getId() + _STRING);
					booAdd = true;
				}
				pUteParcTit.setIdTitulacion(pAltaMod.getIdTitulacion());
				// A negative parcel id points to a UTE parcel created in this request, and its
				// generated id comes from the map built by updateParcelaUte, for example -3
				// becomes 812. Zero and positive ids are used as sent.
				if (pAltaMod.getIdUteParcela() < 0)
				{
					// Parcela nueva hay que coger su nuevo identificador
					pUteParcTit.setIdUteParcela((Long)hMapNewId.get(pAltaMod.getIdUteParcela()));
				} else 
				{
					pUteParcTit.setIdUteParcela(pAltaMod.getIdUteParcela());	
				}
				pUteParcTit.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
				if (booAdd)
				{
					pUteParcTit.insert(conn);
					// The contains check keeps each new link id in the list only once.
					if (!lUteParcelaAdd.contains(pUteParcTit.getIdTitUteParcTit()))
					{
						lUteParcelaAdd.add(pUteParcTit.getIdTitUteParcTit());
					}	
				} else
				{
					pUteParcTit.update(conn);
				}
			}
			
			// The false flag means rows are hidden only when no link to that title remains on any
			// UTE parcel of the same parcel.
			deleteRelParcelaTit(hMapUteParcelaDel,false,conn);
			addRelParcelaTit(lUteParcelaAdd,object);
		} catch (InvalidRequest e) 
		{
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
		} catch (GcgcCorruptedRegisterException e) 
		{
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
		} catch (SQLException e)
		{
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
		} 
	}
	
	
	
	/**
	 * Deletes every title link of one UTE parcel and groups their titles under that single parcel
	 * id. It then passes true, so this element's rows are hidden even when other UTE parcels on
	 * the parcel still keep the title. It must run while the UTE parcel record still exists,
	 * because deleteRelParcelaTit reads it.
	 */
	private void deleteAllTitRel(long loIdUteParcela, Connection conn) throws SQLException,GcgcCorruptedRegisterException
	{
		
		CenbdtTitUteParcTit pUteParcTit = null;
		List lUteParcTit = null;
		Map hMapUteParcelaDel = new HashMap();
		
		lUteParcTit  = CenbdtTitUteParcTit.search(conn, "id_ute_parcela = " + loIdUteParcela, null);
		for (int i=0;i<lUteParcTit.size();i++)
		{
			pUteParcTit = (CenbdtTitUteParcTit)lUteParcTit.get(i);
			pUteParcTit.delete(conn);
			if (!hMapUteParcelaDel.containsKey(pUteParcTit.getIdUteParcela()))
			{
				hMapUteParcelaDel.put(pUteParcTit.getIdUteParcela(),new ArrayList());
			}
			((List)hMapUteParcelaDel.get(pUteParcTit.getIdUteParcela())).add(pUteParcTit.getIdTitulacion());
		}
		deleteRelParcelaTit(hMapUteParcelaDel,true,conn);
	}
	
	/**
	 * Goes through each UTE parcel in the map and each of its deleted titles, and finds the
	 * general parcel-title record for that parcel and title, using only the first match. If no
	 * link to that title remains on any UTE parcel sharing the parcel, it deletes the sort entries
	 * of the record's IG criteria and hides this element's rows. Otherwise it hides rows only when
	 * booDelUteParc is true. A null map does nothing.
	 */
	private void deleteRelParcelaTit(Map hMapRel,boolean booDelUteParc, Connection conn) throws SQLException,GcgcCorruptedRegisterException
	{
		Iterator enumRel = null;
		Long loIdUteParc = null;
		Long loIdTit = null;
		List lParcTit = null;
		CenbdtTitParcelaTitulacion pParcelaTit = null;
		CenbdtTitUteParcelas pUteParcela = null;
		
		
		if (hMapRel != null)
		{
			enumRel = hMapRel.keySet().iterator();
			while (enumRel.hasNext())
			{
				loIdUteParc = (Long)enumRel.next();
				// The UTE parcel is read for its parcel id, which finds the general record, and
				// its element id, which picks the rows to hide.
				pUteParcela = CenbdtTitUteParcelas.read(conn,loIdUteParc);
				List lTit = (List)hMapRel.get(loIdUteParc);
				for (int k=0;k<lTit.size();k++)
				{
				loIdTit = (Long)lTit.get(k);
				
				lParcTit = CenbdtTitParcelaTitulacion.search(conn, "id_parcela = " + pUteParcela.getIdParcela() + " and id_titulacion = " + loIdTit, null);
				// For example, UTE parcels 10 and 11 sit on parcel 5 and only 11 still links title
				// 7. Deleting link 10-7 gives a count of 1, so the sort entries stay.
				if (getNumRelParcTit(loIdUteParc.longValue(),loIdTit.longValue(),conn) == 0) //si es 0 es que ya no hay
				{
					// No hay más con la misma parcela y titulación 
					if (!lParcTit.isEmpty())
					{
						pParcelaTit = (CenbdtTitParcelaTitulacion)lParcTit.get(0);
						deleteCriteriaSort(pParcelaTit.getIdParcTit(),conn);
						updateVisibleCriteria(pParcelaTit.getIdParcTit(), pUteParcela.getIdSecuencialElementos(),conn);
					}
				} else if (booDelUteParc)
				{
					// Quedan más Parcelas UTE y se elimina la Parcela UTE: se ocultan sus filas
					if (!lParcTit.isEmpty())
					{
						pParcelaTit = (CenbdtTitParcelaTitulacion)lParcTit.get(0);
						updateVisibleCriteria(pParcelaTit.getIdParcTit(), pUteParcela.getIdSecuencialElementos(),conn);
					}
				}
				}
			}
		}
		
	}
	
	/**
	 * Runs once for each newly inserted link. If no general parcel-title record exists for the
	 * link's parcel and title, it creates one attached to the default IG and builds its criteria,
	 * column and rows. Otherwise it only adds the rows this element still lacks. A null list does
	 * nothing.
	 */
	private void addRelParcelaTit(List lUteParcelaAdd, ExecuteObject object) throws CenBusinessRuleException
	{
		List lParcTit = null;
		CenbdtTitParcelaTitulacion pParcelaTit = null;
		CenbdtTitTitulaciones pTitulacion = null;
		CenbdtTitUteParcTit pUteParcTit = null;
		CenbdtTitUteParcelas pUteParcela = null;
		CenbdtTitParcelas pParcela = null;
		String strDesTitParcela = null;
		
		// Va por UTE si se añade una Parcela UTE o una Titulación. Pueden existir ya una general de la misma Parcela o la Titulación
		try 
		{
			Connection conn = object.getConnection();
			if (lUteParcelaAdd != null)
			{
				for (int i=0;i<lUteParcelaAdd.size();i++)
				{
					// The general record is searched with a subquery that takes the parcel from
					// the link's UTE parcel.
					pUteParcTit = CenbdtTitUteParcTit.read(conn,(Long)lUteParcelaAdd.get(i));
					// Hay Rel Parc Titulación Parcela General?
					lParcTit = CenbdtTitParcelaTitulacion.search(conn, "id_parcela = (select id_parcela from cenbdt_tit_ute_parcelas where " +
															   "id_ute_parcela =  " + pUteParcTit.getIdUteParcela() + " and id_titulacion = " + pUteParcTit.getIdTitulacion() + ")", null );
				
					pTitulacion = CenbdtTitTitulaciones.read(conn,pUteParcTit.getIdTitulacion());
					pUteParcela = CenbdtTitUteParcelas.read(conn,pUteParcTit.getIdUteParcela());
					pParcela = CenbdtTitParcelas.read(conn,pUteParcela.getIdParcela());
					pUteParcela = CenbdtTitUteParcelas.read(conn,pUteParcTit.getIdUteParcela());
					// For example, title description "T1" and parcel code "P9" give "T1-P9". This
					// text becomes the criterion and sort entry description, and the suffix of row
					// and measure descriptions.
					strDesTitParcela = pTitulacion.getDescription() + "-" + pParcela.getCodigo();
					if (lParcTit.isEmpty())
					{
						// NO hay rel parcela titulación General, se crea una parcela titulación
						pTitulacion = CenbdtTitTitulaciones.read(conn,pUteParcTit.getIdTitulacion());
						pUteParcela = CenbdtTitUteParcelas.read(conn,pUteParcTit.getIdUteParcela());
						if (pTitulacion != null && pUteParcela != null)
						{
							pParcelaTit = new CenbdtTitParcelaTitulacion();
							pParcelaTit.newId(conn);
							// The generation flag of the title is stored as 1 when true and 0 when
							// false.
							if (pTitulacion.getIsGeneracion())
							{
								pParcelaTit.setIsGeneracion(new Long(1));
							} else
							{
								pParcelaTit.setIsGeneracion(new Long(0));
							}
							pParcelaTit.setIdParcela(pUteParcela.getIdParcela());
							pParcelaTit.setIdTitulacion(pUteParcTit.getIdTitulacion());
							// A new general record is attached to the default IG whose id comes
							// from the shared constant.
							pParcelaTit.setIdInfoManagement(new Long(CenBdiShared.getCteValueWithOutException("BDI_auto_ig_info_management")));
							pParcelaTit.setCreateDateExtended(new Date(new java.util.Date().getTime()));
							pParcelaTit.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
							pParcelaTit.setUpdateProgram(_UPDATE_PROGRAM);
							pParcelaTit.setUpdateUser(object.getRequest().getUser().getId() + _STRING);
							pParcelaTit.insert(conn);
							// Crear Criterio Medida
							addCriteriaTit(pParcelaTit.getIdParcTit(),pUteParcela.getIdSecuencialElementos(),strDesTitParcela, object);
						}
					} else
					{
						//si hay relación se añaden las medidas al Igest
						//crear cols de Parcelas de UTE si no las hay ya.
						pParcelaTit = (CenbdtTitParcelaTitulacion)lParcTit.get(0);
						// The general record already exists, so only rows are added. The criterion
						// id 0 is used only if the record has no IG relation.
						addCriteriaTitUte(pParcelaTit.getIdParcTit(),pUteParcela.getIdSecuencialElementos(),strDesTitParcela,0, object);
					}
				}	
			}
		} catch (InvalidRequest e) 
		{
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
		} catch (SQLException e)
		{
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
		} 
	}
	
	/**
	 * For each IG relation of the parcel-title, deletes every sort entry tied to that relation's
	 * management criterion. The criteria, columns and rows themselves are kept.
	 */
	private void deleteCriteriaSort(long loIdParcelaTit,Connection conn) throws SQLException,GcgcCorruptedRegisterException
	{
		List lRel = null;
		CenbdtTitParcIgRel pIgRel = null;
		List lSortCriteria = null;
		CenbdtSortCriteria pSortCriteria = null;
		
		lRel = CenbdtTitParcIgRel.search(conn,"id_parc_tit= "+ loIdParcelaTit, _STRING);
		for (int i=0;i<lRel.size();i++)
		{
			pIgRel = (CenbdtTitParcIgRel)lRel.get(i);
			lSortCriteria = CenbdtSortCriteria.search(conn,"id_manage_criteria = " + pIgRel.getIdManageCriteria(), null);
				for (int j=0;j<lSortCriteria.size();j++)
				{
					pSortCriteria =(CenbdtSortCriteria)lSortCriteria.get(j);
					pSortCriteria.delete(conn);
				}
			} 
	}
	
	/**
	 * For each IG relation of the parcel-title, finds that IG's columns for the relation's
	 * criterion. In each column it deactivates and hides the first row whose criterion has the
	 * IG's row criteria type and the given element id. It then hides the column when no active row
	 * is left in it.
	 */
	private void updateVisibleCriteria(long loIdParcelaTit,long loIdElem,Connection conn) throws SQLException,GcgcCorruptedRegisterException
	{
		List lRel = null;
		CenbdtTitParcIgRel pIgRel = null;
		List lIgCol = null;
		CenbdtInfoManagementCol pCol = null;
		List lIgRow = null;
		CenbdtInfoManagementRow pRow = null;
		CenbdtInfoManagement pIg = null;
		//desactivar las filas del elemento y ocultar las columnas sin filas activas
		lRel = CenbdtTitParcIgRel.search(conn,"id_parc_tit = " + loIdParcelaTit,_STRING);
		for (int i=0;i<lRel.size();i++)
		{
			pIgRel = (CenbdtTitParcIgRel)lRel.get(i);
			// The IG is read for its row criteria type, which together with the element id names
			// the row to hide.
			pIg = CenbdtInfoManagement.read(conn,pIgRel.getIdInfoManagement());
			lIgCol = CenbdtInfoManagementCol.search(conn, "id_info_management = " + pIgRel.getIdInfoManagement() + " and id_manage_criteria= "
					                                + pIgRel.getIdManageCriteria(), null);
			for (int j=0;j<lIgCol.size();j++)
			{
				pCol = (CenbdtInfoManagementCol)lIgCol.get(j);
				lIgRow = CenbdtInfoManagementRow.search(conn,"id_info_manag_col = " + pCol.getIdInfoManagCol() + " and id_manage_criteria= " +
							                           "(select id_manage_criteria from cenbdt_management_criteria " +
							                           " where id_criteria_type = " + pIg.getIdCriteriaTypeRow() + " and id_seq_element = " + loIdElem + " )", null );
				if (!lIgRow.isEmpty())
				{
					pRow = (CenbdtInfoManagementRow)lIgRow.get(0);
					pRow.setActive(false);
					pRow.setVisible(false);
					pRow.update(conn);
				}
				// Si no quedan filas activas en la columna se hace invisible
				if (CenbdtInfoManagementRow.countByCriteria(conn,"id_info_manag_col = " + pCol.getIdInfoManagCol() + " and active = 1") == 0)
				{
					pCol.setActive(false);
					pCol.setVisible(false);
					pCol.setVisibleGeneral(false);
					pCol.update(conn);
				}
			}
		}
	}
	
	/**
	 * Creates a criterion with its sort entries, and an active, visible column for that criterion,
	 * in each IG tied to the parcel-title, then adds this element's rows. When there is no tie, it
	 * does the same once in the default IG and records the tie.
	 */
	private void addCriteriaTit(long loIdParcelaTit,long loIdElem,String strDesTitParc, ExecuteObject object) throws CenBusinessRuleException
	{
		List lRel = null;
		CenbdtTitParcIgRel pIgRel = null;
		CenbdtInfoManagementCol pCol = null;
		CenbdtInfoManagement pIg = null;
		long loIdManageCriteria = 0;
		// se le añaden columnas y filas según las IG de la Titulación
		try 
		{
			Connection conn = object.getConnection();
			lRel = CenbdtTitParcIgRel.search(conn,"id_parc_tit = " + loIdParcelaTit,_STRING);
			// The extra condition runs the body exactly once when there are no relations. In that
			// pass the default IG from the shared constant is used instead of a related one.
			for (int i=0;i<lRel.size() || (lRel.isEmpty() && i == 0);i++)
			{
				if (!lRel.isEmpty())
				{
					pIgRel = (CenbdtTitParcIgRel)lRel.get(i);
					pIg = CenbdtInfoManagement.read(conn,pIgRel.getIdInfoManagement());
				} else
				{
					pIg = CenbdtInfoManagement.read(conn,new Long(CenBdiShared.getCteValueWithOutException("BDI_auto_ig_info_management")));
				}
				// The criterion's type is the IG's column criteria type, and it points at the
				// parcel-title id as its element.
				loIdManageCriteria = createNewCriteriaAndSort(loIdParcelaTit,strDesTitParc,pIg.getIdCriteriaTypeCol(),object);
				//ojo cuando insertas aseguetar que no existe el criterio en la columna como registro
				pCol = new CenbdtInfoManagementCol();
				pCol.newId(object.getConnection());
				pCol.setCreateDateExtended(new Date(new java.util.Date().getTime()));
				pCol.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
				pCol.setUpdateProgram(_UPDATE_PROGRAM);
				pCol.setUpdateUser(object.getRequest().getUser().getId() + _STRING);
				pCol.setActive(true);
				pCol.setDecimalNumber(new Long(CenBdiShared.getCteValueWithOutException("BDI_auto_ig_decimal_number")));
				pCol.setIdInfoManagement(pIg.getIdInfoManagement());
				pCol.setIdManageCriteria(loIdManageCriteria);
				pCol.setVisible(true);
				pCol.setVisibleGeneral(false);
				pCol.insert(conn);
				// Si no hay rel Parcela Tit IG se crea una y se asigna a la IG por defecto
				if (pIgRel == null)
				{
					pIgRel = new CenbdtTitParcIgRel();
					pIgRel.newId(conn);
					pIgRel.setCreateDate(new Date(new java.util.Date().getTime()));
					pIgRel.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
					pIgRel.setUpdateProgram(_UPDATE_PROGRAM);
					pIgRel.setUpdateUser(object.getRequest().getUser().getId() + _STRING);
					pIgRel.setIdInfoManagement(pIg.getIdInfoManagement());
					pIgRel.setIdManageCriteria(loIdManageCriteria);
					pIgRel.setIdParcTit(loIdParcelaTit);
					pIgRel.insert(conn);
				}
				//Añadir filas/medidas a la columna
				addCriteriaTitUte(loIdParcelaTit,loIdElem,strDesTitParc,loIdManageCriteria, object);
			}
		} catch (InvalidRequest e) 
		{
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
		} catch (SQLException e)
		{
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
		} 
	}
	

	
	/**
	 * Inserts a management criterion of the given type, with the description and with the
	 * parcel-title id as its element. It then inserts one sort entry for each sort type defined
	 * for that criteria type, and returns the new criterion id for the column and IG relation.
	 */
	private long createNewCriteriaAndSort(long loIdParcelaTit,String strDesTitParc, long loIdTypeCriteria, ExecuteObject object) throws CenBusinessRuleException
	{
		CenbdtManagementCriteria pCriteria = null;
		CenbdtSortCriteria pSort = null;
		List lSortType = null;
		
		try
		{
		pCriteria = new CenbdtManagementCriteria();
		pCriteria.newId(object.getConnection());
		pCriteria.setCreateDateExtended(new Date(new java.util.Date().getTime()));
		pCriteria.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
		pCriteria.setUpdateProgram(_UPDATE_PROGRAM);
		pCriteria.setUpdateUser(object.getRequest().getUser().getId() + _STRING);
		pCriteria.setIdCriteriaType(loIdTypeCriteria);
		pCriteria.setDescription(strDesTitParc);
		pCriteria.setIdSeqElement(loIdParcelaTit);
		pCriteria.insert(object.getConnection());
		
		//buscar los tipos de orden y crearlos
	
	
			lSortType = CenbdtSortType.search(object.getConnection(), "id_criteria_type = " + loIdTypeCriteria, null);
			for (int i=0;i<lSortType.size();i++)
			{
				pSort = new CenbdtSortCriteria();
				pSort.newId(object.getConnection());
				pSort.setCreateDateExtended(new Date(new java.util.Date().getTime()));
				pSort.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
				pSort.setUpdateProgram(_UPDATE_PROGRAM);
				pSort.setUpdateUser(object.getRequest().getUser().getId() + _STRING);
				pSort.setIdSortType(((CenbdtSortType)lSortType.get(i)).getIdSortType());
				pSort.setIdManageCriteria(pCriteria.getIdManageCriteria());
				pSort.setDescription(strDesTitParc);
				// Calculo del orden: Máximo por tipo + 1
				pSort.setSortOrder((((Double)CenbdtSortCriteria.maxByCriteria(object.getConnection(),"id_sort_type = " + pSort.getIdSortType(),"sort_order")).longValue()) + 1);
				pSort.insert(object.getConnection());
			}
			
		return pCriteria.getIdManageCriteria();

		} catch (SQLException e)
		{
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
		} catch (InvalidRequest e) 
		{
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
		} 
	}
	
	/**
	 * For each IG relation of the parcel-title, or for the default IG with the given criterion
	 * when there is none, checks every matching column. It adds a row for the element to any
	 * column that lacks one. Each new row is active, visible, updatable and a base measure, and
	 * gets a newly created measure.
	 */
	private void addCriteriaTitUte(long loIdParcelaTit,long loIdElem,String strDesTitParc, long loIdManageCriteria,ExecuteObject object) throws CenBusinessRuleException
	{
		List lRel = null;
		CenbdtTitParcIgRel pIgRel = null;
		List lIgCol = null;
		CenbdtInfoManagementCol pCol = null;
		List lIgRow = null;
		CenbdtInfoManagementRow pRow = null;
		CenbdtInfoManagement pIg = null;
		String strDes = null;
		
		List lCriteria = null;
		
		try 
		{
			Connection conn = object.getConnection();
			lRel = CenbdtTitParcIgRel.search(conn,"id_parc_tit = " + loIdParcelaTit, _STRING);
			for (int i=0;i<lRel.size() || (lRel.isEmpty() && i ==0);i++)
			{
				if (!lRel.isEmpty())
				{
					pIgRel = (CenbdtTitParcIgRel)lRel.get(i);
					pIg = CenbdtInfoManagement.read(conn,pIgRel.getIdInfoManagement());
					// Columns are matched by the relation's own criterion, not by
					// loIdManageCriteria.
					lIgCol = CenbdtInfoManagementCol.search(conn,"id_info_management = " + pIg.getIdInfoManagement() + " and id_manage_criteria = " + pIgRel.getIdManageCriteria(), null);
				} else
				{
					// Si no existe Criterio asociado a la IG se coge el de la parcela general
					pIg = CenbdtInfoManagement.read(conn,new Long(CenBdiShared.getCteValueWithOutException("BDI_auto_ig_info_management")));
					lIgCol = CenbdtInfoManagementCol.search(conn,"id_info_management = " + pIg.getIdInfoManagement() + " and id_manage_criteria = " + loIdManageCriteria, null);
				}
										
				for (int j=0;j<lIgCol.size();j++)
				{
					pCol = (CenbdtInfoManagementCol)lIgCol.get(j); //solo 1!!!!!!!!
					lIgRow = CenbdtInfoManagementRow.search(conn, "id_info_manag_col = " + pCol.getIdInfoManagCol() +  " and id_manage_criteria = " +
							                                "(select id_manage_criteria from cenbdt_management_criteria " +
							                                " where id_criteria_type = " + pIg.getIdCriteriaTypeRow() + " and id_seq_element = " + loIdElem + " )", null);
					// The row is inserted only when the column has none for this element, so a
					// repeated call adds no duplicate.
					if (lIgRow.isEmpty()) // ojo cuando insertas aseguetar que no existe la medida en la columna como registro
					{
						lCriteria = CenbdtManagementCriteria.search(conn,"id_criteria_type = " + pIg.getIdCriteriaTypeRow() + " and id_seq_element = " + loIdElem, null);
						// For example, IG description "IG1" with "T1-P9" gives "IG1-T1-P9", which
						// is also passed on as the measure description.
						strDes = pIg.getDescription() + "-" + strDesTitParc;
						pRow = new CenbdtInfoManagementRow();
						pRow.newId(conn);
						
						pRow.setCalcHist(false);	
						pRow.setActive(true);	
						pRow.setVisible(true);	
						pRow.setCalculateAcum(false);	
						pRow.setIdInfoManagCol(pCol.getIdInfoManagCol());
						// The row's criterion is set only when one with the IG's row type and this
						// element exists; otherwise it is left unset.
						if (!lCriteria.isEmpty()) pRow.setIdManageCriteria(((CenbdtManagementCriteria)lCriteria.get(0)).getIdManageCriteria());
						pRow.setCodSourceType(CenBdiShared.getCteValueWithOutException("BDI_auto_ig_source_type_code"));
						pRow.setDecimalNumber(new Long(CenBdiShared.getCteValueWithOutException("BDI_auto_ig_decimal_number")));
						// The new measure's code becomes the row's measure id; the IG's
						// periodicity is passed along.
						pRow.setIdMeasure(addMeasureIg(strDes,pIg.getCodPeriodicity(),loIdElem, object));
						pRow.setUpdatable(true);	
						pRow.setUpdatableHistoric(false);	
						pRow.setFlgMedBase(true);
						pRow.setCreateDateExtended(new Date(new java.util.Date().getTime()));	
						pRow.setUpdateDateExtended(new Date(new java.util.Date().getTime()));	
						pRow.setUpdateProgram(_UPDATE_PROGRAM);
						pRow.setUpdateUser(object.getRequest().getUser().getId() + _STRING);
						pRow.insert(conn);
					}	
				}
			}
		} catch (InvalidRequest e) 
		{
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
		} catch (SQLException e)
		{
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
		} 
	}
	
	/**
	 * Fills measurement data with code 0 and lock 0, allocation type and code fields at 0, shared
	 * constants and fixed flags. It passes the data to CenBdiMeasuresHelper.modifyMeasurement and
	 * returns the measurement code found in the data it returns. InvalidRequest,
	 * BusinessRuleException and SQLException become business-rule exceptions.
	 */
	private long addMeasureIg(String strDesMedida,long loPeriodicity,long loIdSecElem, ExecuteObject object) throws CenBusinessRuleException
	{
		try 
		{
			CenRqHeaderData header = new CenRqHeaderData(object);                       												// Header Request Data.
	        CenBdiMeasurementData stMeasurementData = new CenBdiMeasurementData(); 	
	        CenbdmUbicacion pUbicacion = null;
	        List lUbicacion = null;
	        
	        stMeasurementData.setMeasurementCode(new Long(0));
	        stMeasurementData.setOptimistLock(new Long(0));
	        // The location is looked up by a code equal to the element id, and only the first
	        // match is used.
	        lUbicacion = CenbdmUbicacion.search(object.getConnection(), "cod_ubicacion" + " = " + loIdSecElem,null);
	        if (!lUbicacion.isEmpty())
	        {
	        	pUbicacion = (CenbdmUbicacion)lUbicacion.get(0);
	        }
	        // Without a location, the allocation fields and the measurement description are left
	        // unset.
	        if (pUbicacion != null)
	        {
	        	stMeasurementData.setAllocationId(pUbicacion.getIdUbicacion());										// Allocation Id.
		        stMeasurementData.setAllocationCode(pUbicacion.getCodUbicacion());										// Allocation Code.
		        stMeasurementData.setAllocationDes(pUbicacion.getDesUbicacion());
		        // For example, "IG1-T1-P9" and location description "L2" give "IG1-T1-P9-L2".
		        stMeasurementData.setMeasurementDesc(strDesMedida + "-" + pUbicacion.getDesUbicacion());						// Measurement Desc.
	        }
	        stMeasurementData.setAllocationTypeCode(new Long(0));		// Allocation Type Code.
	        stMeasurementData.setParameterCode(new Long(CenBdiShared.getCteValueWithOutException("BDI_auto_ig_measurement_param_code")));       	// Parameter value or null.
	        stMeasurementData.setMeasurementTypeCode(new Long(CenBdiShared.getCteValueWithOutException("BDI_auto_ig_measurement_type_code")));		// Measurement type code or null.
	        stMeasurementData.setOriginCode(new Long(CenBdiShared.getCteValueWithOutException("BDI_auto_ig_source_type_code")));		// Origin code.
	        stMeasurementData.setValueTypeCode(new Long(CenBdiShared.getCteValueWithOutException("BDI_auto_ig_measurement_origin_code")));				// Value type code.
	        stMeasurementData.setPeriodicityCode(loPeriodicity);					// Periodicity code.
	        stMeasurementData.setModifyFlag("S");									// Modify flag = S.
	        stMeasurementData.setProtectedFlag("N");								// Protected Flag
	        stMeasurementData.setHasMeasuresFlag("S");								// Has Measures Flag
	        stMeasurementData.setGesCalendarFlag(CenBdiShared.getCteValueWithOutException("BDI_auto_ig_measurement_calendar_flag"));
	        stMeasurementData.setActMDevCode(new Long(0));							// Maximum Measure code
	        stMeasurementData.setActForCode(new Long(0));							// Forecasted Measure code.
	        stMeasurementData.setEnumTypeCode(new Long(0));							// Enumeration type code.
	        stMeasurementData.setUnitCode(new Long(0));								// Measurement Unit code.
	        stMeasurementData.setStoreMaxminFlag("N");								// Store Maximum change flag.
	        stMeasurementData.setStoreValueFlag("S");								// Store Measures Values flag.
	        stMeasurementData.setActualUser(object.getRequest().getUser().getId() + _STRING);						// User Account.
	        //Llamada al servicio de alta de medidas
		    stMeasurementData = CenBdiMeasuresHelper.modifyMeasurement(header, stMeasurementData, object.getBundle());
		    return stMeasurementData.getMeasurementCode();
		} catch (InvalidRequest e) 
		{
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
		} catch (BusinessRuleException e) 
		{
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
		} catch (SQLException e) 
		{
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
		}
	}    
		    
		    
	/**
	 * Counts the links to the title on every UTE parcel that sits on the same parcel as the given
	 * one, the given one included. With UTE parcels 10 and 11 on parcel 5, and title 7 linked only
	 * to 11, a call for parcel 10 and title 7 returns 1.
	 */
	private long getNumRelParcTit(long loIdUteParcela,long loIdTitulacion,Connection conn) throws SQLException
	{
		
		String strWhere = null;
		
		strWhere = "id_titulacion = " + loIdTitulacion + " and id_ute_parcela in " + 
		           "(select id_ute_parcela from " +
		           " cenbdt_tit_ute_parcelas where id_parcela = " + 
		           "(select id_parcela from cenbdt_tit_ute_parcelas where " +
		           "id_ute_parcela = " + loIdUteParcela + "))";
		
		return CenbdtTitUteParcTit.countByCriteria(conn, strWhere);
	}
    
    
    
    /**
     * Retorna los datos del resultado al Controlador
     *
     */
    @Override
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
    {
        ICenBdiIgParcelaTitUteResult result = (ICenBdiIgParcelaTitUteResult)object.getBusinessObject();
        return result;
    }

}

/*
 * Fills in nine concept strings for each work order created today by a program whose name contains
 * CenManEmAcOtHelper, and saves them on that order's management-control record. updateSegments
 * opens a pooled connection with auto-commit off, and loadSegmentData reads the segment
 * definitions keyed by segment number. processWorkOrder then runs for each order and finds or
 * creates its control record. Each concept joins one value per segment with "-", and each value
 * comes from a fixed value or from matching the order's work type or its element's functional code
 * against filter values. loadSegmentData sets the static iMaxSegments, which processWorkOrder
 * reads, so loading must come before processing.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchUpdateWoSegmentsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtControlGestEbs;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSegmentDefValues;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;

public class CenManEmUpdateWoSegments 
{

	/**
	 * Highest segment number to scan; loadSegmentData lowers it to the last segment that has
	 * definition rows.
	 */
	private static int iMaxSegments = 8;
	private static final int MAX_CONCEPTS = 9;
	/**
	 * Where-clause fragment that selects orders whose creation day is today and whose
	 * update_program contains CenManEmAcOtHelper.
	 */
	private static final String SQL_SEARCH_WO = "trunc(create_date) = trunc(sysdate) and update_program like '%CenManEmAcOtHelper%'";
	private static final String FIELD_ID_SECUENCIAL = "id_secuencial_elementos = ";


	/**
	 * Puts the definition rows for each segment number from 1 to iMaxSegments into htDatos under
	 * the string key of that number, skipping empty segments. If rows exist for segments 1, 2 and
	 * 5, the keys are "1", "2" and "5", and iMaxSegments becomes 5. If no segment has rows, it
	 * becomes 0.
	 */
	public void loadSegmentData(Connection conn, Hashtable htDatos) throws SQLException
	{
		List vListaSegmentos = null;
		int lonCount = 0;
		for (int i = 1; i <= iMaxSegments; i++)
		{
			Log.getInstance().info("Buscando datos para segmento:" + i );
			vListaSegmentos = CenmanEmSegmentDefValues.search(conn, "NUM_SEGMENTO = " + i, "");
			if (!vListaSegmentos.isEmpty())
			{
				Log.getInstance().info("Encontrados datos para segmento: " + i);
				htDatos.put(String.valueOf(i), vListaSegmentos);
				lonCount = i;
			}
		}
		iMaxSegments = lonCount;
	}
	
	public void updateSegments() throws SQLException
	{
		// The session object is built without a connection, so one is attached from the pool for
		// the helper's database profile before any query runs.
		CenManBatchSessionObject object = CenManBatchUpdateWoSegmentsHelper.obtainObjectWithoutConn();
		object.setConnection (Pool.getInstance().getConnection(CenManBatchUpdateWoSegmentsHelper.getProfileDB(), new CenManEmUpdateWoSegments().getClass().getName() ));
		// Auto-commit is off so every order's insert or update is committed together at the end of
		// the loop.
		object.getConnection().setAutoCommit(false);
		
		try
		{
			Hashtable htConfig = new Hashtable();
			loadSegmentData(object.getConnection(), htConfig);
			// Only orders matching SQL_SEARCH_WO are processed; the definitions loaded above are
			// shared by all of them.
			List vOts = CenmanEmOrdenTrabajo.search(object.getConnection(), SQL_SEARCH_WO, "");
			for (int i = 0; i < vOts.size(); i++)
			{
				processWorkOrder((CenmanEmOrdenTrabajo) vOts.get(i), htConfig, object);
			}
			object.getConnection().commit();
		}
		catch (SQLException sqle)
		{
			sqle.printStackTrace();
		}
		catch (GcgcCorruptedRegisterException e)
		{
			e.printStackTrace();
		}
		finally
		{
			object.getConnection().rollback();
		}
	}
	
	private void processWorkOrder(CenmanEmOrdenTrabajo pOt, Hashtable htConfig, CenManBatchSessionObject object) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSegmento = null;
		CenmanEmSegmentDefValues pSegDef = null;
		List listSegment = null;
		CenmanEmOtControlGestEbs pOtControlGest = null;
		boolean booInsert = false;
		// Only the first control record found for the order is used; when none exists, a new one
		// is built and flagged for insert.
		List listControlGest = CenmanEmOtControlGestEbs.search(object.getConnection() , "id_ot = " + pOt.getIdOt() , "");
		if (listControlGest.isEmpty())
		{
			pOtControlGest = new CenmanEmOtControlGestEbs();
			pOtControlGest.newId(object.getConnection());
			pOtControlGest.setIdOt(pOt.getIdOt());
			pOtControlGest.setCreateDateExtended(new Date(System.currentTimeMillis()));
			pOtControlGest.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pOtControlGest.setUpdateProgram(getClass().getName());
			// The update user is the numeric id of the batch session's user.
			pOtControlGest.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
			booInsert = true;
		}
		else
		{
			pOtControlGest = (CenmanEmOtControlGestEbs) listControlGest.get(0);
			pOtControlGest.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pOtControlGest.setUpdateProgram(getClass().getName());
			pOtControlGest.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
		}
		// Concept i runs from 1 to 9. A segment with no loaded definitions contributes "0", and a
		// "-" goes between segments but not after the last one. With iMaxSegments 3, a fixed
		// segment 1 of "A", no segment 2 and segment 3 resolving to "X", the concept is "A-0-X".
		for (int i = 1; i <= MAX_CONCEPTS; i++)
		{
			Log.getInstance().info("Procesando concepto:"+ i + " para ot = " + pOt.getNumOt());
			strSegmento = new StringBuffer();
			for (int j = 1; j <= iMaxSegments; j++)
			{
				if ( htConfig.containsKey(String.valueOf(j)) )
				{
	
					listSegment = (List) htConfig.get(String.valueOf(j));
					// Only the first definition row decides whether the segment is fixed or
					// concept-dependent.
					pSegDef = (CenmanEmSegmentDefValues) listSegment.get(0);
					if (pSegDef.getFijo())
					{
						strSegmento = strSegmento.append(pSegDef.getValorSegmento());
					}
					else
					{
						if (pSegDef.isNullNumConcepto())
						{
							strSegmento = strSegmento.append(getSegmentNotDependent(pOt, listSegment, object.getConnection()));
						}
						else
						{
							strSegmento = strSegmento.append(getSegmentDependent(pOt, listSegment, i, object.getConnection()));
						}
					}
				}
				else
				{
					strSegmento = strSegmento.append("0");
				}
				if (j < iMaxSegments)
				{
					strSegmento = strSegmento.append("-");
				}
			}
			Log.getInstance().info("CONCEPTO="+strSegmento.toString());
			setConcept(pOtControlGest, i, strSegmento.toString());
		} 
		// The record is written once, after all nine concepts are set.
		if (booInsert)
			pOtControlGest.insert(object.getConnection());
		else
			pOtControlGest.update(object.getConnection());
	}
	
	/**
	 * Maps concept indexes 1 to 9 to the matching setter; any other index changes nothing.
	 */
	private void setConcept(CenmanEmOtControlGestEbs pOtControlGest, int iNumSegment, String strConcepto)
	{
		if (iNumSegment == 1) pOtControlGest.setConcepto1(strConcepto);
		if (iNumSegment == 2) pOtControlGest.setConcepto2(strConcepto);
		if (iNumSegment == 3) pOtControlGest.setConcepto3(strConcepto);
		if (iNumSegment == 4) pOtControlGest.setConcepto4(strConcepto);
		if (iNumSegment == 5) pOtControlGest.setConcepto5(strConcepto);
		if (iNumSegment == 6) pOtControlGest.setConcepto6(strConcepto);
		if (iNumSegment == 7) pOtControlGest.setConcepto7(strConcepto);
		if (iNumSegment == 8) pOtControlGest.setConcepto8(strConcepto);
		if (iNumSegment == 9) pOtControlGest.setConcepto9(strConcepto);
	}
	
	/**
	 * Resolves a segment value that does not depend on the concept number. For ID_TIPO_TRABAJO, it
	 * returns the first row whose filter, parsed as a long, equals the order's work type, or else
	 * the first row whose filter is "-1". For COD_FUNCIONAL, it returns the first row whose filter
	 * is a prefix of the element's functional code. It returns " " when nothing matches.
	 */
	private String getSegmentNotDependent(CenmanEmOrdenTrabajo pOt, List listObjSegments, Connection conn) throws SQLException
	{
		String strReturn = null;
		boolean booSegmentFound = false;
		CenmanEmSegmentDefValues pSegDef = (CenmanEmSegmentDefValues) listObjSegments.get(0);
		int iIndex = 0;
		if (pSegDef.getTipoElemFiltro().equalsIgnoreCase("ID_TIPO_TRABAJO"))
		{
			while (!booSegmentFound && iIndex < listObjSegments.size())
			{
				pSegDef = (CenmanEmSegmentDefValues) listObjSegments.get(iIndex);
				// new Long throws NumberFormatException if a filter value is not numeric.
				if (pOt.getIdTipoTbjo() == (new Long(pSegDef.getValorFiltro())).longValue())
				{
					strReturn = pSegDef.getValorSegmento();
					booSegmentFound = true;
				}
				iIndex++;				
			}
			if (!booSegmentFound)
			{
				iIndex = 0;
				while (!booSegmentFound && iIndex < listObjSegments.size())
				{
					pSegDef = (CenmanEmSegmentDefValues) listObjSegments.get(iIndex);
					if (pSegDef.getValorFiltro().equals("-1"))
					{
						strReturn = pSegDef.getValorSegmento();
						booSegmentFound = true;
					}
					iIndex++;				
				}
			}
		}
		if (pSegDef.getTipoElemFiltro().equalsIgnoreCase("COD_FUNCIONAL"))
		{
			List vElementos = null;
			if (pOt.isNullIdSecuencialElementos())
			{
				// When the order has no element of its own, the element comes from the first
				// inventory grouping row by num_orden; if the grouping has no rows, no element is
				// found and the result stays " ".
				List lAgrup = CenmanInvAgrupInventario.search(conn, "ID_AGRUPACION = " + pOt.getIdAgrupacion(), "num_orden");
				if (!lAgrup.isEmpty())
				{
					CenmanInvAgrupInventario pInvAgrup = (CenmanInvAgrupInventario) lAgrup.get(0);
					vElementos = CenbdeElementos.search(conn, FIELD_ID_SECUENCIAL + pInvAgrup.getIdSecuencialElementos(), "");
				}
			}
			else
			{
				vElementos = CenbdeElementos.search(conn, FIELD_ID_SECUENCIAL + pOt.getIdSecuencialElementos(), "");
			}
			if (vElementos != null && !vElementos.isEmpty())
			{
				CenbdeElementos pElem = (CenbdeElementos) vElementos.get(0);
				while (!booSegmentFound && iIndex < listObjSegments.size())
				{
					pSegDef =(CenmanEmSegmentDefValues) listObjSegments.get(iIndex);
					if (pElem.getCodFuncional().startsWith(pSegDef.getValorFiltro()))
					{
						strReturn = pSegDef.getValorSegmento();
						booSegmentFound = true;
					}
					iIndex++;				
				}
			}			
		}
		if (strReturn == null) strReturn = " ";
		return strReturn;
	}
	
	/**
	 * Works like getSegmentNotDependent, except that every match also needs the row's concept
	 * number to equal lonNumConcepto. The same work type with concepts 1 and 2 can therefore give
	 * different values.
	 */
	private String getSegmentDependent(CenmanEmOrdenTrabajo pOt, List listObjSegments, long lonNumConcepto, Connection conn) throws SQLException
	{
		String strReturn = null;
		boolean booSegmentFound = false;
		CenmanEmSegmentDefValues pSegDef = (CenmanEmSegmentDefValues) listObjSegments.get(0);
		int iIndex = 0;
		if (pSegDef.getTipoElemFiltro().equalsIgnoreCase("ID_TIPO_TRABAJO"))
		{
			while (!booSegmentFound && iIndex < listObjSegments.size())
			{
				pSegDef = (CenmanEmSegmentDefValues) listObjSegments.get(iIndex);
				if (pOt.getIdTipoTbjo() == (new Long(pSegDef.getValorFiltro())).longValue() && pSegDef.getNumConcepto() == lonNumConcepto)
				{
					strReturn = pSegDef.getValorSegmento();
					booSegmentFound = true;
				}
				iIndex++;				
			}
			if (!booSegmentFound)
			{
				iIndex = 0;
				while (!booSegmentFound && iIndex < listObjSegments.size())
				{
					pSegDef = (CenmanEmSegmentDefValues) listObjSegments.get(iIndex);
					// The "-1" fallback row must also carry the requested concept number.
					if (pSegDef.getValorFiltro().equals("-1") && pSegDef.getNumConcepto() == lonNumConcepto)
					{
						strReturn = pSegDef.getValorSegmento();
						booSegmentFound = true;
					}
					iIndex++;				
				}
			}
		}
		if (pSegDef.getTipoElemFiltro().equalsIgnoreCase("COD_FUNCIONAL"))
		{
			List vElementos = null;
			if (pOt.isNullIdSecuencialElementos())
			{
				List lAgrup = CenmanInvAgrupInventario.search(conn, "ID_AGRUPACION = " + pOt.getIdAgrupacion(), "num_orden");
				if (!lAgrup.isEmpty())
				{
					CenmanInvAgrupInventario pInvAgrup = (CenmanInvAgrupInventario) lAgrup.get(0);
					vElementos = CenbdeElementos.search(conn, FIELD_ID_SECUENCIAL + pInvAgrup.getIdSecuencialElementos(), "");
				}
			}
			else
			{
				vElementos = CenbdeElementos.search(conn, FIELD_ID_SECUENCIAL + pOt.getIdSecuencialElementos(), "");
			}
			if (vElementos != null && !vElementos.isEmpty())
			{
				CenbdeElementos pElem = (CenbdeElementos) vElementos.get(0);
				while (!booSegmentFound && iIndex < listObjSegments.size())
				{
					pSegDef =(CenmanEmSegmentDefValues) listObjSegments.get(iIndex);
					if (pElem.getCodFuncional().startsWith(pSegDef.getValorFiltro()) && pSegDef.getNumConcepto() == lonNumConcepto)
					{
						strReturn = pSegDef.getValorSegmento();
						booSegmentFound = true;
					}
					iIndex++;				
				}
			}			
		}
		if (strReturn == null) strReturn = " ";
		return strReturn;
	}

}

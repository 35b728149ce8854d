/*
 * Resolves, once per request header, the reference-code parameters that identify the consolidated,
 * validated and blocked measurement attributes, and answers which of those codes a given attribute
 * code matches. The constructor builds a CenBdmMeaCalcAttrsHelper from the same header, then reads
 * nine parameters: three parsed as numeric codes and six kept as value strings. Pending-code
 * checks are delegated to that nested helper, while the other code checks compare against the
 * stored codes. Attribute value descriptions come from a table of CenbdmMedicionesAttrDet rows
 * loaded on first use and kept for the life of the instance.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrDet;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class CenBdmMeaAttrsHelper
{
	/**
	 * Keys passed to CenBdiRefCodParamHelper.getRefCodeParam; the first three resolve to attribute
	 * codes, the rest to attribute value strings.
	 */
	public final static long RCP_COD_ATTR_CONSOLIDADAS		= 2253;
	public final static long RCP_COD_ATTR_VALIDADAS			= 2254;
	public final static long RCP_COD_ATTR_BLOQUEADAS		= 2255;
	public final static long RCP_VALOR_ATTR_CN				= 2256;
	public final static long RCP_VALOR_ATTR_CS				= 2257;
	public final static long RCP_VALOR_ATTR_VN				= 2258;
	public final static long RCP_VALOR_ATTR_VS				= 2259;
	public final static long RCP_VALOR_ATTR_BN				= 2260;
	public final static long RCP_VALOR_ATTR_BS				= 2261;

	private final long		rcpCodAttrCONS;
	private final String	rcpValorAttrCN;
	private final String	rcpValorAttrCS;
	private final long		rcpCodAttrVAL;
	private final String	rcpValorAttrVN;
	private final String	rcpValorAttrVS;
	private final long		rcpCodAttrBLOCK;
	private final String	rcpValorAttrBN;
	private final String	rcpValorAttrBS;
	private CenBdmMeaCalcAttrsHelper calcAttrsHelper = null;
	/**
	 * Description rows keyed by their getValor() string; stays null until getAttrValueDescription
	 * first runs initAttrDet.
	 */
	private Map mapCenbdmMedicionesAttrDet = null;

	/**
	 * The nested helper is built first, so if its parameter lookups throw, none of this instance's
	 * parameters are read. A code parameter whose text is not a whole number makes Long.parseLong
	 * throw NumberFormatException out of the constructor.
	 */
	public CenBdmMeaAttrsHelper( CenRqHeaderData rqHeader ) throws SQLException, BusinessRuleException
	{
		calcAttrsHelper = new CenBdmMeaCalcAttrsHelper(rqHeader);
		rcpCodAttrCONS = Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam( rqHeader, RCP_COD_ATTR_CONSOLIDADAS));
		rcpValorAttrCN = CenBdiRefCodParamHelper.getRefCodeParam( rqHeader, RCP_VALOR_ATTR_CN );
		rcpValorAttrCS = CenBdiRefCodParamHelper.getRefCodeParam( rqHeader, RCP_VALOR_ATTR_CS );
		rcpCodAttrVAL = Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam( rqHeader, RCP_COD_ATTR_VALIDADAS));
		rcpValorAttrVN = CenBdiRefCodParamHelper.getRefCodeParam( rqHeader, RCP_VALOR_ATTR_VN );
		rcpValorAttrVS = CenBdiRefCodParamHelper.getRefCodeParam( rqHeader, RCP_VALOR_ATTR_VS );
		rcpCodAttrBLOCK = Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam( rqHeader, RCP_COD_ATTR_BLOQUEADAS));
		rcpValorAttrBN = CenBdiRefCodParamHelper.getRefCodeParam( rqHeader, RCP_VALOR_ATTR_BN );
		rcpValorAttrBS = CenBdiRefCodParamHelper.getRefCodeParam( rqHeader, RCP_VALOR_ATTR_BS );
	}

	private void initAttrDet( CenRqHeaderData header )
	{
		CenbdmMedicionesAttrDet pCenbdmMedicionesAttrDet = null;
		List lstCenbdmMedicionesAttrDet = null;
		
		try
		{
			// Loads only once; if search throws before the map is created, the map stays null and
			// the next call tries again.
			if( mapCenbdmMedicionesAttrDet == null )
			{
				lstCenbdmMedicionesAttrDet = CenbdmMedicionesAttrDet.search(header.getConn(),null,null);
				// Sized from the row count; when two rows share a value, the later row replaces
				// the earlier one in the map.
				mapCenbdmMedicionesAttrDet = new Hashtable( lstCenbdmMedicionesAttrDet.size() );
				for ( int i = 0; i < lstCenbdmMedicionesAttrDet.size(); i++)
				{
					pCenbdmMedicionesAttrDet = (CenbdmMedicionesAttrDet) lstCenbdmMedicionesAttrDet.get(i);
					mapCenbdmMedicionesAttrDet.put( pCenbdmMedicionesAttrDet.getValor() , pCenbdmMedicionesAttrDet );
				}
			}
		}
		catch( Exception e )
		{
			// Errors are logged and not rethrown, so callers get an empty description instead of
			// an exception.
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
	}
	/**
	 * @return the rcpCodAttrBLOCK
	 */
	public long getRcpCodAttrBLOCK() 
	{
		return rcpCodAttrBLOCK;
	}
	/**
	 * @return the rcpCodAttrCONS
	 */
	public long getRcpCodAttrCONS() 
	{
		return rcpCodAttrCONS;
	}
	/**
	 * @return the rcpCodAttrVAL
	 */
	public long getRcpCodAttrVAL() 
	{
		return rcpCodAttrVAL;
	}
	/**
	 * @return the rcpValorAttrBN
	 */
	public String getRcpValorAttrBN() 
	{
		return rcpValorAttrBN;
	}
	/**
	 * @return the rcpValorAttrBS
	 */
	public String getRcpValorAttrBS() 
	{
		return rcpValorAttrBS;
	}
	/**
	 * @return the rcpValorAttrCN
	 */
	public String getRcpValorAttrCN() 
	{
		return rcpValorAttrCN;
	}
	/**
	 * @return the rcpValorAttrCS
	 */
	public String getRcpValorAttrCS() 
	{
		return rcpValorAttrCS;
	}
	/**
	 * @return the rcpValorAttrVN
	 */
	public String getRcpValorAttrVN() 
	{
		return rcpValorAttrVN;
	}
	/**
	 * @return the rcpValorAttrVS
	 */
	public String getRcpValorAttrVS() 
	{
		return rcpValorAttrVS;
	}
	/**
	 * @return the calcAttrsHelper
	 */
	public CenBdmMeaCalcAttrsHelper getCalcAttrsHelper() 
	{
		return calcAttrsHelper;
	}
	/**
	 * Determina si el código del atributo es de los reservados para los pendientes.
	 * @param lCode Código,
	 * @return true, si es código reservado para pendiente, de lo contrario false;
	 */
	public boolean isCodAttrPte( long lCode )
	{
		// True for any of the four pending codes held by the nested helper.
		return calcAttrsHelper.isCodAttrPte( lCode );
	}
	public boolean isCodAttrCons( long lCode )
	{
		return lCode == rcpCodAttrCONS;
	}
	public boolean isCodAttrVal( long lCode )
	{
		return lCode == rcpCodAttrVAL;
	}
	public boolean isCodAttrBlock( long lCode )
	{
		return lCode == rcpCodAttrBLOCK;
	}
	/**
	 * Obtiene la descripción de un valor de atributo.
	 * @param header Cabecera con la conexión.
	 * @param lValue Valor del atributo.
	 * @return Descripción del valor, cadena vacía si no se encuentra.
	 */
	public String getAttrValueDescription( CenRqHeaderData header, String  lValue )
	{
		String szAttrValueDescription = "";
		CenbdmMedicionesAttrDet pCenbdmMedicionesAttrDet = null;
		
		// Must run before the lookup so the map exists; it reaches the database through
		// header.getConn().
		initAttrDet( header );
		if( mapCenbdmMedicionesAttrDet != null && lValue != null )
		{
			pCenbdmMedicionesAttrDet = (CenbdmMedicionesAttrDet)mapCenbdmMedicionesAttrDet.get( lValue);
		}
		// A value with no matching row, or a null value, leaves the bean null, so the empty string
		// is returned.
		if( pCenbdmMedicionesAttrDet != null )
		{
			szAttrValueDescription = pCenbdmMedicionesAttrDet.getDesAttrVal();
		}
		return szAttrValueDescription;
	}
}

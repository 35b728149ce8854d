package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.BusinessRuleException;

import java.sql.SQLException;

/**
 * Gestión de valores pendientes en las medidas gestionadas.
 *
 */
public class CenBdmMeaCalcAttrsHelper
{
	/**
	 * Ninguna afectación.
	 */
	public final static int BDM_CALC_TYPE_PENDING_ALL_PERIODS = 0;
	/**
	 * Ninguna afectación al utilizar un código pendiente, pero si afecta al incluir un código auxiliar y a un pendiente igual
	 */
	public final static int BDM_CALC_TYPE_PENDING_NOT_ALL_PERIODS = 1;
	/**
	 * Valida todos los periodos marcados aunque incluyan bloques
	 */
	public final static int BDM_CALC_TYPE_PENDING_NOT_ALL_PERIODS_NOT_BLOCKS = 2;
	/**
	 * Ninguna afectación utilizando pendiente o aux. Afecta en la validación a TODOS los periodos marcados, aunque incluyan bloques,
	 */
	public final static int BDM_CALC_TYPE_PENDING_ALL_PERIODS_NOT_BLOCKS = 3;
	
	/**
	 * Keys into the reference code parameters: RCP_COD_* give numeric attribute codes and
	 * RCP_VALOR_* give value strings. The plain, 01, 02 and 03 pending entries form code/value
	 * pairs.
	 */
	public final static long RCP_COD_ATTR_PTE			= 9;
	public final static long RCP_COD_ATTR_01_PTE		= 10329;
	public final static long RCP_COD_ATTR_02_PTE		= 2252;
	public final static long RCP_COD_ATTR_03_PTE		= 2251;
	public final static long RCP_VALOR_ATTR_PTE			= 14;
	public final static long RCP_VALOR_ATTR_01_PTE		= 10330;
	public final static long RCP_VALOR_ATTR_02_PTE		= 2249;
	public final static long RCP_VALOR_ATTR_03_PTE		= 2250;
	public final static long RCP_VALOR_ATTR_CAL			= 16;

	private final long		rcpCodAttrPTE;
	private final String	rcpValorAttrPTE;
	private final long		rcpCodAttr01PTE;
	private final String	rcpValorAttr01PTE;
	private final long		rcpCodAttr02PTE;
	private final String	rcpValorAttr02PTE;
	private final long		rcpCodAttr03PTE;
	private final String	rcpValorAttr03PTE;
	private final String	rcpValorAttrCAL;
	
	public CenBdmMeaCalcAttrsHelper( CenRqHeaderData rqHeader ) throws SQLException, BusinessRuleException
	{
		// A non-numeric code parameter throws NumberFormatException out of the constructor.
		rcpCodAttrPTE = Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam(rqHeader, RCP_COD_ATTR_PTE));
		rcpValorAttrPTE = CenBdiRefCodParamHelper.getRefCodeParam(rqHeader, RCP_VALOR_ATTR_PTE);
		rcpCodAttr01PTE = Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam(rqHeader, RCP_COD_ATTR_01_PTE));
		rcpValorAttr01PTE = CenBdiRefCodParamHelper.getRefCodeParam(rqHeader, RCP_VALOR_ATTR_01_PTE);
		rcpCodAttr02PTE = Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam(rqHeader, RCP_COD_ATTR_02_PTE));
		rcpValorAttr02PTE = CenBdiRefCodParamHelper.getRefCodeParam(rqHeader, RCP_VALOR_ATTR_02_PTE);
		rcpCodAttr03PTE = Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam(rqHeader, RCP_COD_ATTR_03_PTE));
		rcpValorAttr03PTE = CenBdiRefCodParamHelper.getRefCodeParam(rqHeader, RCP_VALOR_ATTR_03_PTE);
		rcpValorAttrCAL = CenBdiRefCodParamHelper.getRefCodeParam(rqHeader, RCP_VALOR_ATTR_CAL);
	}
	/**
	 * @return the rcpCodAttr01PTE
	 */
	public long getRcpCodAttr01PTE()
	{
		return rcpCodAttr01PTE;
	}
	/**
	 * @return the rcpCodAttr02PTE
	 */
	public long getRcpCodAttr02PTE()
	{
		return rcpCodAttr02PTE;
	}
	/**
	 * @return the rcpCodAttr03PTE
	 */
	public long getRcpCodAttr03PTE()
	{
		return rcpCodAttr03PTE;
	}
	/**
	 * @return the rcpCodAttrPTE
	 */
	public long getRcpCodAttrPTE()
	{
		return rcpCodAttrPTE;
	}
	/**
	 * @return the rcpValorAttr01PTE
	 */
	public String getRcpValorAttr01PTE()
	{
		return rcpValorAttr01PTE;
	}
	/**
	 * @return the rcpValorAttr02PTE
	 */
	public String getRcpValorAttr02PTE()
	{
		return rcpValorAttr02PTE;
	}
	/**
	 * @return the rcpValorAttr03PTE
	 */
	public String getRcpValorAttr03PTE()
	{
		return rcpValorAttr03PTE;
	}
	/**
	 * @return the rcpValorAttrCAL
	 */
	public String getRcpValorAttrCAL()
	{
		return rcpValorAttrCAL;
	}
	/**
	 * @return the rcpValorAttrPTE
	 */
	public String getRcpValorAttrPTE()
	{
		return rcpValorAttrPTE;
	}
	/**
	 * Determina si el código del atributo es de los reservados para los pendientes.
	 * @param lCode Código,
	 * @return true, si es código reservado para pendiente, de lo contrario false;
	 */
	public boolean isCodAttrPte( long lCode )
	{
		return lCode == rcpCodAttrPTE || lCode == rcpCodAttr01PTE || lCode == rcpCodAttr02PTE || lCode == rcpCodAttr03PTE;
	}
	/*
	 * Determina si se utilizar todos los periodos seleccionando el auxiliar
	 */
	public boolean isAllPeriods( long lCode )
	{
		// Mirrors isAllPeriodsTypePending: the plain and 03 codes are the ones selected for types
		// 0 and 3.
		return lCode == rcpCodAttrPTE || lCode == rcpCodAttr03PTE;
	}
	/**
	 * Determina si se ignoran los bloqueos que haya.
	 * @param lCode Código a validar.
	 * @return true, incluir todos los periodos aunque haya un bloqueo.
	 */
	public boolean isIgnoreBlockades( long lCode )
	{
		// Mirrors isIgnoreBlockadesTypePending: the 02 and 03 codes are the ones selected for
		// types 2 and 3.
		return lCode == rcpCodAttr02PTE || lCode == rcpCodAttr03PTE;
	}
	/**
	 * Determina si se utilizar todos los periodos seleccionando el auxiliar
	 */
	public static boolean isAllPeriodsTypePending( long lCode )
	{
		// The parameter is a pending type from 0 to 3, not an attribute code.
		return lCode == BDM_CALC_TYPE_PENDING_ALL_PERIODS || lCode == BDM_CALC_TYPE_PENDING_ALL_PERIODS_NOT_BLOCKS ;
	}
	/**
	 * Determina si se ignoran los bloqueos que haya.
	 * @param lCode Código a validar.
	 * @return true, incluir todos los periodos aunque haya un bloqueo.
	 */
	public static boolean isIgnoreBlockadesTypePending( long lCode )
	{
		return lCode == BDM_CALC_TYPE_PENDING_NOT_ALL_PERIODS_NOT_BLOCKS || lCode == BDM_CALC_TYPE_PENDING_ALL_PERIODS_NOT_BLOCKS;
	}
	/**
	 * 
	 * Obtiene una cadena con los códigos de los atributos reservados para calcell
	 * @return Retorna la cadena con los atributos identificados como calcell.
	 */
	public String getCalAttrCodesAsString()
	{
		StringBuffer sbCalAttrCodes = new StringBuffer();
		
		// The order is plain, 01, 02, 03, separated by commas with no spaces, so codes 9, 8, 7, 6
		// give "9,8,7,6". The CAL value is not included.
		sbCalAttrCodes.append( rcpCodAttrPTE );
		sbCalAttrCodes.append( ',' );
		sbCalAttrCodes.append( rcpCodAttr01PTE );
		sbCalAttrCodes.append( ',' );
		sbCalAttrCodes.append( rcpCodAttr02PTE );
		sbCalAttrCodes.append( ',' );
		sbCalAttrCodes.append( rcpCodAttr03PTE );

		return sbCalAttrCodes.toString(); 
	}
	/**
	 * Accepts either a bare pending value or one prefixed by a five-character sequence and a
	 * separator, the shape getValidValue builds. With bByCode set the sequence is ignored;
	 * otherwise it must equal szSequencePte. Null or empty input is never valid.
	 */
	public boolean validateValue( String szValue, boolean bByCode, String szSequencePte )
	{
		boolean bValidate = false;
		String szValueSeq = null;
		String szValueAtrr = null;
		
		if( szValue != null && !szValue.equals("") )
		{
			// Splits at fixed positions: characters 0 to 4 are the sequence, position 5 is the
			// separator and is skipped, and the rest is the value. "00012 AB" gives sequence
			// "00012" and value "AB". Any input longer than six characters is split this way,
			// whether or not it carries a sequence.
			if( szValue.length() > 6 )
			{
				//Pendiente asociado a la secuencia
				szValueSeq = szValue.substring(0,5);
				szValueAtrr = szValue.substring(6, szValue.length());
				if( szValueAtrr.equals(this.rcpValorAttrPTE) ||  szValueAtrr.equals(this.rcpValorAttr01PTE) || szValueAtrr.equals(this.rcpValorAttr02PTE) || szValueAtrr.equals(this.rcpValorAttr03PTE) )
				{
					if( bByCode ) //Sólo necesitamos el atributo lo demás, iría implicito
					{
						bValidate = true;
					}
					else if( szValueSeq.equals( szSequencePte ) )
					{
						bValidate = true;
					}
				}
			}
			else if( szValue.equals(this.rcpValorAttrPTE) ||  szValue.equals(this.rcpValorAttr01PTE) || szValue.equals(this.rcpValorAttr02PTE) || szValue.equals(this.rcpValorAttr03PTE)  )
			{
				//Pendiente situado en la secuencia 1, validaremos aunque no se indique que es la 1, ya se verá más adalentes si es la primera IN
				bValidate = true;
			}
			
		}
		return bValidate;
	}
	/**
	 * Compone el valor pendiente, precedido de la secuencia si ésta tiene 5 caracteres.
	 * @param szSequencePte Secuencia del pendiente.
	 * @param szValuePte Valor del pendiente.
	 * @return Valor compuesto.
	 */
	public  static String getValidValue( String szSequencePte, String szValuePte )
	{
		String szValidValue = null;
		
		// Only a sequence of exactly five characters is prefixed, matching the split in
		// validateValue. "00012" with "AB" gives "00012 AB", while "12" or null returns "AB"
		// unchanged.
		if( szSequencePte != null && szSequencePte.length() == 5 )
		{
			szValidValue = szSequencePte + " " + szValuePte;
		}
		else
		{
			szValidValue = szValuePte;
		}
		return szValidValue; 
	}
	/**
	 * Obtiene el código del atributo pendiente según el tipo de pendiente.
	 * @param rqHeader
	 * @param iTypePending Tipo de pendiente.
	 * @return Código del atributo.
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	public static Long getPendingCalcAttrCode(CenRqHeaderData rqHeader, int iTypePending ) throws SQLException, BusinessRuleException
	{
		Long lRcpAttributeCode = null;

		// Type 0 and any unknown type map to the plain pending code. The parameter is read again
		// on each call because this method is static and has no instance fields.
		switch (iTypePending)
		{
			case CenBdmMeaCalcAttrsHelper.BDM_CALC_TYPE_PENDING_NOT_ALL_PERIODS :
				// Long.valueOf throws NumberFormatException if the parameter is not numeric.
				lRcpAttributeCode = Long.valueOf(CenBdiRefCodParamHelper.getRefCodeParam(rqHeader, CenBdmMeaCalcAttrsHelper.RCP_COD_ATTR_01_PTE));
				break;
			case CenBdmMeaCalcAttrsHelper.BDM_CALC_TYPE_PENDING_NOT_ALL_PERIODS_NOT_BLOCKS:
				lRcpAttributeCode = Long.valueOf(CenBdiRefCodParamHelper.getRefCodeParam(rqHeader, CenBdmMeaCalcAttrsHelper.RCP_COD_ATTR_02_PTE));
				break;
			case CenBdmMeaCalcAttrsHelper.BDM_CALC_TYPE_PENDING_ALL_PERIODS_NOT_BLOCKS:
				lRcpAttributeCode = Long.valueOf(CenBdiRefCodParamHelper.getRefCodeParam(rqHeader, CenBdmMeaCalcAttrsHelper.RCP_COD_ATTR_03_PTE));
				break;
			default :
				lRcpAttributeCode = Long.valueOf(CenBdiRefCodParamHelper.getRefCodeParam(rqHeader, CenBdmMeaCalcAttrsHelper.RCP_COD_ATTR_PTE));
				break;
		}
		return lRcpAttributeCode;
	}
	/**
	 * Obtiene el valor del atributo pendiente según el tipo de pendiente.
	 * @param rqHeader
	 * @param iTypePending Tipo de pendiente.
	 * @return Valor del atributo.
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	public static String getPendingCalcAttrValue(CenRqHeaderData rqHeader, int iTypePending ) throws SQLException, BusinessRuleException
	{
		String szRcpAttributeValue = null;
		// Uses the same type-to-parameter mapping as getPendingCalcAttrCode, so the code and value
		// returned for one type form a pair.
		switch (iTypePending)
		{
			case CenBdmMeaCalcAttrsHelper.BDM_CALC_TYPE_PENDING_NOT_ALL_PERIODS :
				szRcpAttributeValue = CenBdiRefCodParamHelper.getRefCodeParam(rqHeader, CenBdmMeaCalcAttrsHelper.RCP_VALOR_ATTR_01_PTE);
				break;
			case CenBdmMeaCalcAttrsHelper.BDM_CALC_TYPE_PENDING_NOT_ALL_PERIODS_NOT_BLOCKS:
				szRcpAttributeValue = CenBdiRefCodParamHelper.getRefCodeParam(rqHeader, CenBdmMeaCalcAttrsHelper.RCP_VALOR_ATTR_02_PTE);
				break;
			case CenBdmMeaCalcAttrsHelper.BDM_CALC_TYPE_PENDING_ALL_PERIODS_NOT_BLOCKS:
				szRcpAttributeValue = CenBdiRefCodParamHelper.getRefCodeParam(rqHeader, CenBdmMeaCalcAttrsHelper.RCP_VALOR_ATTR_03_PTE);
				break;
			default :
				szRcpAttributeValue = CenBdiRefCodParamHelper.getRefCodeParam(rqHeader, CenBdmMeaCalcAttrsHelper.RCP_VALOR_ATTR_PTE);
				break;
		}
		return szRcpAttributeValue;
	}
}

/*
 * Decides whether any of the given values is referenced as a characteristic value decoded through
 * the view named name_object. recordNotUsed first searches form values and type restrictions whose
 * DECOD_CONTRA equals that name. For each restriction it then searches either
 * CENBDE_VALOR_CARAC_TIPO rows or the rows of the restriction's element table, reached by
 * reflection on that table's persistence class. The answer comes back as a single Boolean inside
 * an ArrayList.
 */
package com.cydenex.ocen.bdi.bdinst.helper;

import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdeValorFicha;
import com.cydenex.ocen.util.ConvertTableName;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiMetodosInterfasesHelper 
{

	/**
	 * Bundle key for the database error message; the bundle passed in must be a
	 * CenBdiResourceBundle, or the cast in the error path fails.
	 */
	private static final String CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
	
	public static ArrayList recordNotUsed(Connection con, String name_object, 
					  Vector values, ResourceBundle bundle ) throws BusinessRuleException
	{

		boolean validate = false;
		ArrayList resultado = new ArrayList();
		try
		{
			// These two views always yield false without any query.
			if(!name_object.equals("CENBDT_V_CLASE_ELEM") && !name_object.equals("CENBDT_V_FABRICANTE"))
			{
				// Stops at the first value found in use; an empty values vector leaves the result
				// false.
				for(int i = 0; i < values.size(); i++)
				{
					// Single quotes in the view name are doubled for the SQL literal. Both
					// searches use this filter, which does not depend on the current value.
					String where = "DECOD_CONTRA = '"+name_object.replace("'", "''")+"'";				
					String val = (String) values.elementAt(i);
					
					CenbdeTipoResto TypeRest = new CenbdeTipoResto();
					CenbdeValorFicha Form = new CenbdeValorFicha();
					
					Vector lstForm = CenbdeValorFicha.search(con,where,null);
					Vector lstTypeRest = CenbdeTipoResto.search(con,where,null);
					
					// A form row whose value equals val marks it as used. Otherwise, including
					// when there are no form rows, the check moves on to the type restrictions.
					if(!lstForm.isEmpty())
					{
						for(int y=0;y < lstForm.size();y++)
						{
							Form = (CenbdeValorFicha)lstForm.elementAt(y);
							if(((!Form.isNullValorCaracteristica()) && Form.getValorCaracteristica().equals(val)))
							{
								validate = false;
								break;
							}
							else
							{
								validate = true;
							}
						}
					}
					else
					{
						validate = true;
					}
				
					if(validate == true)
					{
				
						// With no restrictions, the value counts as unused.
						if(lstTypeRest.isEmpty())
						{
							validate = true;
						}
						else
						{
						
							for(int z = 0; z < lstTypeRest.size(); z++)
							{
								TypeRest = (CenbdeTipoResto)lstTypeRest.elementAt(z);
								
								CenbdeTipoElemento type_element = CenbdeTipoElemento.
								read(con, TypeRest.getCodTipoElemento());
													
								String nameTable = type_element.getTablaElemento();
									
								// For a blank table name or CENBDE_VALOR_CARAC_TIPO, the
								// CenbdeValorCaracTipo rows with this ID_TIPO_RESTO are checked
								// instead of an element table.
								if(nameTable.trim().equals("")||nameTable.trim().equals("CENBDE_VALOR_CARAC_TIPO"))
								{
                                    String where_technical = "ID_TIPO_RESTO = "+
                                    TypeRest.getIdTipoResto()+"";
									new CenbdeValorCaracTipo();
									Vector lstTables = CenbdeValorCaracTipo.search(con, where_technical,null);
									if(lstTables.isEmpty())
									{
										validate = true;
									}
									else
									{
										for(int y=0;y < lstTables.size();y++)
										{											
											CenbdeValorCaracTipo type_table = (CenbdeValorCaracTipo)lstTables.elementAt(y);
											// An empty val matches any row with a non-null value,
											// so an empty string counts as used whenever such a
											// row exists.
											if(!type_table.isNullValorCaracteristica() && (type_table.getValorCaracteristica().equals(val) || val.equals("")))
											{
												validate = false;
												break;
											}
											else
											{
												validate = true;
											}
										}
									}
								}
								else
								{
									// The element table is checked through its persistence class, found by reflection
									String nameClass = ConvertTableName.make(nameTable);
					
									// The persistence class must declare a static
									// search(Connection, String, String), which is invoked with
									// two empty strings.
									nameClass = "com.cydenex.ocen.bdi.persistence." + nameClass;
									Class.forName(nameClass).newInstance();
								
									Class[] searchParamList =	{	
										Class.forName("java.sql.Connection"),
										Class.forName("java.lang.String"),
										Class.forName("java.lang.String"),
									};
								
									Object[] searchArgList = {con, "", ""};
									Method searchMethod = Class.forName(nameClass).getDeclaredMethod("search", searchParamList);
									
									Vector objectList = (Vector)searchMethod.invoke(null, searchArgList);
									if(objectList.isEmpty())
									{
										validate = true;
									}
									else
									{
										for(int x = 0; x < objectList.size(); x++)
										{
											Object persistence = (Object)objectList.elementAt(x);
	
											// Accessor names are built from the characteristic
											// name; a row whose characteristic is null never
											// counts as a match.
											String name_method = "isNull"+
																 ConvertTableName.make(TypeRest.
																 getNomCaracteristica());
											
											Method isNullMethod = persistence.getClass().getDeclaredMethod(name_method,null);									
											
											Boolean resul = (Boolean)isNullMethod.invoke(persistence,null);
											if(resul.booleanValue() == true)
											{
											   validate = true;
											}
											else
											{
												String n_method = "get"+
																	ConvertTableName.make(TypeRest.
																	getNomCaracteristica());
											
												Method getMethod = persistence.getClass().getDeclaredMethod(n_method,null);									
												
												String res = (String)getMethod.invoke(persistence, null);
												
												// As above, an empty val matches any non-null
												// characteristic.
												if(res.equals(val) || val.equals(""))
												{
													validate = false;
													break;
												}
												else
												{
													validate = true;
												}
											}
										}
									}
								}
								// Leaving the restriction loop at the first match keeps validate
								// false for the check on the outer loop.
								if(!validate) break;
							}
						}		
					}				
					if(!validate) break;
				}
			}
			else
			{
				validate = false;
			}		
			
			// True only when every value passed every check; false when a match was found, for the
			// two excluded views, or for an empty values vector.
			Boolean res = new Boolean(validate);
			resultado.add(res);
			return resultado;
		}
		
		catch(SQLException e)
		{ 
			// SQL failures produce the localized database message with code -100, and business
			// errors pass through unchanged. Any other failure, such as a missing class or method
			// or a cast error during reflection, becomes a BusinessRuleException with code -1.
			final Object[] errores = {e.toString()};
			throw new BusinessRuleException( ( (CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errores), -100L);
		}
		catch(BusinessRuleException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			throw new BusinessRuleException(e.getMessage(), -1L);
		}
	}
	
	
	
	
public static ArrayList deleteAvailable(String id_sequential_inventory,
									     ResourceBundle bundle)
						throws BusinessRuleException
{
	Random val = new Random();
	int value = val.nextInt(2);
	ArrayList resul = new ArrayList();
	
	Integer res = new Integer(value);
	resul.add(res);
	
	if(value == 0)
	{
		resul.add("CEN_ERR_DATABASE");
	}
	return resul;
}



}

/*
 * Reads the request that creates or changes an SIE account: an account id, an optimistic-lock
 * value, and seven text fields. Every value has a getter at a fixed offset from the start index of
 * the appended definitions. Every value also has an exists method that returns false when the
 * value is null or cannot be read. The two numeric values are built without the third constructor
 * argument true, which the seven string definitions all pass.
 */
package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenCmbSieCcNewModifyAccountsRequest extends Request, IValidable {

	public Long getNCuenta () throws InvalidRequest ;
	public boolean existsNCuenta ();

	public Long getOptimistLock () throws InvalidRequest ;
	public boolean existsOptimistLock ();

	public String getContabilidad () throws InvalidRequest ;
	public boolean existsContabilidad ();

	public String getCodCuentaPpal () throws InvalidRequest ;
	public boolean existsCodCuentaPpal ();

	public String getClaseCuenta () throws InvalidRequest ;
	public boolean existsClaseCuenta ();

	public String getCodCuentaDes () throws InvalidRequest ;
	public boolean existsCodCuentaDes ();

	public String getCodUnidad () throws InvalidRequest ;
	public boolean existsCodUnidad ();

	public String getCodEmpresa () throws InvalidRequest ;
	public boolean existsCodEmpresa ();

	public String getDescripcion () throws InvalidRequest ;
	public boolean existsDescripcion ();

	public static class	__CenCmbSieCcNewModifyAccounts__	extends ExchangeStructure3 {
		private	int nInitialSimpleDefinition;
		protected 	__CenCmbSieCcNewModifyAccounts__ (String strName, boolean bRepeatable, boolean bMandatory) {
		   // super receives (name, bRepeatable, bMandatory), the same order as the other
		   // ExchangeStructure3 classes.
		   super (strName, bRepeatable, bMandatory);
		   ExchangeVariable[] arraySimpleDefinitions = {
				    new ExchangeVariable_Long("nCuenta", "Identificador de la cuenta")
					, new ExchangeVariable_Long("optimistLock", "Optimist Lock")
					, new ExchangeVariable_String("contabilidad", "Contabilidad", true)
					, new ExchangeVariable_String("codCuentaPpal", "Cuenta Principal", true)
					, new ExchangeVariable_String("claseCuenta", "Clase de Cuenta", true)
					, new ExchangeVariable_String("codCuentaDes", "Cuenta Desarrollo", true)
					, new ExchangeVariable_String("codUnidad", "Unidad Economica", true)
					, new ExchangeVariable_String("codEmpresa", "Empresa SIE", true)
					, new ExchangeVariable_String("descripcion", "Descripcion", true)
		   };
		   // The nine getters read at start+0 to start+8 in array order. nCuenta, for example, is
		   // start+0 and descripcion is start+8, so inserting or removing an entry means changing
		   // every later offset.
		   nInitialSimpleDefinition = appendSimpleDefinitions (arraySimpleDefinitions);		
		}

		public __CenCmbSieCcNewModifyAccounts__ () {
		   this ("CenCmbSieCcNewModifyAccounts", false, false);
		   writeArranger (new StructureArrangerNudeImpl2 (this));
		}

		/**
		 * Returns Long, so an absent id comes back as null instead of failing on unboxing.
		 */
		public Long getNCuenta () throws InvalidRequest {								
			return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+0], false);
		}

		/**
		 * Swallows InvalidRequest and returns false, so a false result covers both an absent id
		 * and an unreadable one.
		 */
		public boolean existsNCuenta () {
			try	{
				return getNCuenta () != null;
			}
			catch (InvalidRequest exception) {
				return false;
			}
		}

		public Long getOptimistLock () throws InvalidRequest {								
			// Offset 1 holds optimistLock, the second entry.
			return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+1], false);
		}

		public boolean existsOptimistLock () {
			try	{
				return getOptimistLock () != null;
			}
			catch (InvalidRequest exception) {
				return false;
			}
		}

		/**
		 * Offset 2 holds contabilidad, the first of the seven string values.
		 */
		public String getContabilidad () throws InvalidRequest {								
			return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+2], false);
		}
	
		public boolean existsContabilidad () {
			try	{
				return getContabilidad () != null;
			}
			catch (InvalidRequest exception) {
				return false;
			}
		}
		
		/**
		 * Offset 3 holds codCuentaPpal.
		 */
		public String getCodCuentaPpal () throws InvalidRequest {								
			return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+3], false);
		}
		
		public boolean existsCodCuentaPpal () {
			try	{
				return getCodCuentaPpal () != null;
			}
			catch (InvalidRequest exception) {
				return false;
			}
		}
		
		/**
		 * Offset 4 holds claseCuenta.
		 */
		public String getClaseCuenta () throws InvalidRequest {								
			return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+4], false);
		}

		public boolean existsClaseCuenta () {
			try	{
				return getClaseCuenta () != null;
			}
			catch (InvalidRequest exception) {
				return false;
			}
		}
		
		/**
		 * Offset 5 holds codCuentaDes.
		 */
		public String getCodCuentaDes () throws InvalidRequest {								
			return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+5], false);
		}

		public boolean existsCodCuentaDes () {
			try	{
				return getCodCuentaDes () != null;
			}
			catch (InvalidRequest exception) {
				return false;
			}
		}
		
		/**
		 * Offset 6 holds codUnidad.
		 */
		public String getCodUnidad () throws InvalidRequest {								
			return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+6], false);
		}

		public boolean existsCodUnidad () {
			try	{
				return getCodUnidad () != null;
			}
			catch (InvalidRequest exception) {
				return false;
			}
		}
		
		/**
		 * Offset 7 holds codEmpresa.
		 */
		public String getCodEmpresa () throws InvalidRequest {								
			return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+7], false);
		}

		public boolean existsCodEmpresa () {
			try	{
				return getCodEmpresa () != null;
			}
			catch (InvalidRequest exception) {
				return false;
			}
		}
		
		public String getDescripcion () throws InvalidRequest {								
			// Offset 8 holds descripcion, the last entry in the array.
			return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+8], false);
		}
	
		/**
		 * Like the other exists methods, it returns false for a null value and for a failed read
		 * alike.
		 */
		public boolean existsDescripcion () {
			try	{
				return getDescripcion () != null;
			}
			catch (InvalidRequest exception) {
				return false;
			}
		}

	}	

}

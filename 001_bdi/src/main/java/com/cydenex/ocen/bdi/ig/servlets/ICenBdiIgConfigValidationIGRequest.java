package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Request side of CenBdiIgConfigValidationIG: one igList that holds any number of repeated ig
 * entries.
 */
public interface ICenBdiIgConfigValidationIGRequest extends Request, IValidable
{
	public com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigValidationIGRequest.IgList getIgList() throws InvalidRequest;
	public boolean existsIgList();

	static class __CenBdiIgConfigValidationIG__ extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		/**
		 * Constructor de la estructura (flag de repetici√≥n y obligatoriedad)
		 */
		protected __CenBdiIgConfigValidationIG__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// ExchangeStructure3 receives the flags in this constructor's own order (repeatable,
			// mandatory), unlike the result structures.
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] argsComplexDefinitions = { new IgList() };
			nInitialComplexDefinition = appendComplexDefinitions(argsComplexDefinitions);
		}
		/**
		 * Constructor de la estructura
		 */
		public __CenBdiIgConfigValidationIG__()
		{
			this("CenBdiIgConfigValidationIG", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * Lee el valor del campo tipo IgList
		 */
		public com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigValidationIGRequest.IgList getIgList() throws InvalidRequest
		{
			// Only instance 0 is read, because igList is built non-repeatable.
			return (com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigValidationIGRequest.IgList) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
		/**
		 * Verifica la exisitencia del campo tipo IgList
		 */
		public boolean existsIgList()
		{
			// Any InvalidRequest is swallowed, so false means either absent or unreadable; call
			// getIgList to see the error.
			try
			{
				return getIgList() != null;
			}
			catch (InvalidRequest invalidRequestexception) { }
			return false;
		}
	}

	/**
	 * Container whose only child definition is the repeatable Ig.
	 */
	static class IgList extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		/**
		 * Constructor de la estructura (flag de repetici√≥n y obligatoriedad)
		 */
		protected IgList(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] argsComplexDefinitions = { new Ig() };
			nInitialComplexDefinition = appendComplexDefinitions(argsComplexDefinitions);
		}
		/**
		 * Constructor de la estructura
		 */
		public IgList()
		{
			this("igList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * Obtiene el n√∫mero de apariciones del campo tipo Ig
		 */
		public int getIgCount() throws InvalidRequest
		{
			// Counts the ig occurrences; valid indexes for getIg run from 0 to this count minus
			// one.
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}
		/**
		 * Lee el valor del campo tipo Ig
		 */
		public com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigValidationIGRequest.IgList.Ig getIg(int n) throws InvalidRequest
		{
			return (com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigValidationIGRequest.IgList.Ig) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
		}
		/**
		 * Verifica la exisitencia del campo tipo Ig
		 */
		public boolean existsIg()
		{
			try
			{
				// An empty list (count 0) and a read failure both give false.
				return getIgCount() > 0;
			}
			catch (InvalidRequest invalidRequestexception) { }
			return false;
		}

		/**
		 * One ig entry: eight simple fields, each read by its offset from
		 * nInitialSimpleDefinition.
		 */
		static public class Ig extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			/**
			 * Constructor de la estructura (flag de repetici√≥n y obligatoriedad)
			 */
			protected Ig(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Getter offsets follow this array's order. For example, optimistLock is the
				// eighth entry, so getOptimistLock reads nInitialSimpleDefinition + 7. Inserting
				// or moving an entry shifts every later getter.
				ExchangeVariable[] argsSimpleDefinitions = { new ExchangeVariable_Long("idRelIg", ""),  new ExchangeVariable_Long("idIg", "", true),  new ExchangeVariable_Long("idIgRel", "", true),  new ExchangeVariable_Long("indVal", "", true),  new ExchangeVariable_Long("indRec", "", true),  new ExchangeVariable_Long("indDel", "", true),  new ExchangeVariable_String("accion", ""),  new ExchangeVariable_Long("optimistLock", "Optimist Lock")  };
				nInitialSimpleDefinition = appendSimpleDefinitions(argsSimpleDefinitions);
			}
			/**
			 * Constructor de la estructura
			 */
			public Ig()
			{
				// Built repeatable and not mandatory, which is why IgList exposes a count and an
				// indexed getter.
				this("ig", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			/**
			 * Lee el valor del campo tipo Long
			 */
			public java.lang.Long getIdRelIg() throws InvalidRequest
			{
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			/**
			 * Verifica la exisitencia del campo tipo Long
			 */
			public boolean existsIdRelIg()
			{
				// Like every exists method here, returns false both when the value is null and
				// when reading it throws InvalidRequest.
				try
				{
					return getIdRelIg() != null;
				}
				catch (InvalidRequest invalidRequestexception) { }
				return false;
			}
			/**
			 * Lee el valor del campo tipo Long
			 */
			public java.lang.Long getIdIg() throws InvalidRequest
			{
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			/**
			 * Verifica la exisitencia del campo tipo Long
			 */
			public boolean existsIdIg()
			{
				try
				{
					return getIdIg() != null;
				}
				catch (InvalidRequest invalidRequestexception) { }
				return false;
			}
			/**
			 * Lee el valor del campo tipo Long
			 */
			public java.lang.Long getIdIgRel() throws InvalidRequest
			{
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			/**
			 * Verifica la exisitencia del campo tipo Long
			 */
			public boolean existsIdIgRel()
			{
				try
				{
					return getIdIgRel() != null;
				}
				catch (InvalidRequest invalidRequestexception) { }
				return false;
			}
			/**
			 * Lee el valor del campo tipo Long
			 */
			public java.lang.Long getIndVal() throws InvalidRequest
			{
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			/**
			 * Verifica la exisitencia del campo tipo Long
			 */
			public boolean existsIndVal()
			{
				try
				{
					return getIndVal() != null;
				}
				catch (InvalidRequest invalidRequestexception) { }
				return false;
			}
			/**
			 * Lee el valor del campo tipo Long
			 */
			public java.lang.Long getIndRec() throws InvalidRequest
			{
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}
			/**
			 * Verifica la exisitencia del campo tipo Long
			 */
			public boolean existsIndRec()
			{
				try
				{
					return getIndRec() != null;
				}
				catch (InvalidRequest invalidRequestexception) { }
				return false;
			}
			/**
			 * Lee el valor del campo tipo Long
			 */
			public java.lang.Long getIndDel() throws InvalidRequest
			{
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}
			/**
			 * Verifica la exisitencia del campo tipo Long
			 */
			public boolean existsIndDel()
			{
				try
				{
					return getIndDel() != null;
				}
				catch (InvalidRequest invalidRequestexception) { }
				return false;
			}
			/**
			 * Lee el valor del campo tipo String
			 */
			public java.lang.String getAccion() throws InvalidRequest
			{
				return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}
			/**
			 * Verifica la exisitencia del campo tipo String
			 */
			public boolean existsAccion()
			{
				try
				{
					return getAccion() != null;
				}
				catch (InvalidRequest invalidRequestexception) { }
				return false;
			}
			/**
			 * Lee el valor del campo tipo Long
			 */
			public java.lang.Long getOptimistLock() throws InvalidRequest
			{
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}
			/**
			 * Verifica la exisitencia del campo tipo Long
			 */
			public boolean existsOptimistLock()
			{
				try
				{
					return getOptimistLock() != null;
				}
				catch (InvalidRequest invalidRequestexception) { }
				return false;
			}
		}
	}
}

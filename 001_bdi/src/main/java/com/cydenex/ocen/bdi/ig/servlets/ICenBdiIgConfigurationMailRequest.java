package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Request side of CenBdiIgConfigurationMail: one igList holding repeated ig entries, each with
 * fields named for mail and SMS groups.
 */
public interface ICenBdiIgConfigurationMailRequest extends Request, IValidable
{
	public com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigurationMailRequest.IgList getIgList() throws InvalidRequest;
	public boolean existsIgList();

	static class __CenBdiIgConfigurationMail__ extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		/**
		 * Constructor de la estructura (flag de repetici√≥n y obligatoriedad)
		 */
		protected __CenBdiIgConfigurationMail__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// ExchangeStructure3 receives the flags in this constructor's own order (repeatable,
			// mandatory).
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] argsComplexDefinitions = { new IgList() };
			nInitialComplexDefinition = appendComplexDefinitions(argsComplexDefinitions);
		}
		/**
		 * Constructor de la estructura
		 */
		public __CenBdiIgConfigurationMail__()
		{
			this("CenBdiIgConfigurationMail", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * Lee el valor del campo tipo IgList
		 */
		public com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigurationMailRequest.IgList getIgList() throws InvalidRequest
		{
			// Only instance 0 is read, because igList is built non-repeatable.
			return (com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigurationMailRequest.IgList) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
		/**
		 * Verifica la exisitencia del campo tipo IgList
		 */
		public boolean existsIgList()
		{
			// Any InvalidRequest is swallowed, so false means either absent or unreadable.
			try
			{
				return getIgList() != null;
			}
			catch (InvalidRequest invalidRequestexception) { }
			return false;
		}
	}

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
		public com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigurationMailRequest.IgList.Ig getIg(int n) throws InvalidRequest
		{
			return (com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigurationMailRequest.IgList.Ig) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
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

		static public class Ig extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			/**
			 * Constructor de la estructura (flag de repetici√≥n y obligatoriedad)
			 */
			protected Ig(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Getter offsets follow this array's order. There are seven entries, so
				// optimistLock is +6 here but +7 in the validation request's Ig. The two Ig
				// classes share names but not layouts.
				ExchangeVariable[] argsSimpleDefinitions = { new ExchangeVariable_Long("idIg", "", true),  new ExchangeVariable_Long("idConfigMail", ""),  new ExchangeVariable_Long("indMail", "", true),  new ExchangeVariable_Long("idCorreoGroup", ""),  new ExchangeVariable_Long("indSms", "", true),  new ExchangeVariable_Long("idSmsGroup", ""),  new ExchangeVariable_Long("optimistLock", "Optimist Lock")  };
				nInitialSimpleDefinition = appendSimpleDefinitions(argsSimpleDefinitions);
			}
			/**
			 * Constructor de la estructura
			 */
			public Ig()
			{
				// Built repeatable and not mandatory, so entries are reached through getIgCount
				// and getIg(n).
				this("ig", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			/**
			 * Lee el valor del campo tipo Long
			 */
			public java.lang.Long getIdIg() throws InvalidRequest
			{
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			/**
			 * Verifica la exisitencia del campo tipo Long
			 */
			public boolean existsIdIg()
			{
				// Like every exists method here, returns false both when the value is null and
				// when reading it throws InvalidRequest.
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
			public java.lang.Long getIdConfigMail() throws InvalidRequest
			{
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			/**
			 * Verifica la exisitencia del campo tipo Long
			 */
			public boolean existsIdConfigMail()
			{
				try
				{
					return getIdConfigMail() != null;
				}
				catch (InvalidRequest invalidRequestexception) { }
				return false;
			}
			/**
			 * Lee el valor del campo tipo Long
			 */
			public java.lang.Long getIndMail() throws InvalidRequest
			{
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			/**
			 * Verifica la exisitencia del campo tipo Long
			 */
			public boolean existsIndMail()
			{
				try
				{
					return getIndMail() != null;
				}
				catch (InvalidRequest invalidRequestexception) { }
				return false;
			}
			/**
			 * Lee el valor del campo tipo Long
			 */
			public java.lang.Long getIdCorreoGroup() throws InvalidRequest
			{
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			/**
			 * Verifica la exisitencia del campo tipo Long
			 */
			public boolean existsIdCorreoGroup()
			{
				try
				{
					return getIdCorreoGroup() != null;
				}
				catch (InvalidRequest invalidRequestexception) { }
				return false;
			}
			/**
			 * Lee el valor del campo tipo Long
			 */
			public java.lang.Long getIndSms() throws InvalidRequest
			{
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}
			/**
			 * Verifica la exisitencia del campo tipo Long
			 */
			public boolean existsIndSms()
			{
				try
				{
					return getIndSms() != null;
				}
				catch (InvalidRequest invalidRequestexception) { }
				return false;
			}
			/**
			 * Lee el valor del campo tipo Long
			 */
			public java.lang.Long getIdSmsGroup() throws InvalidRequest
			{
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}
			/**
			 * Verifica la exisitencia del campo tipo Long
			 */
			public boolean existsIdSmsGroup()
			{
				try
				{
					return getIdSmsGroup() != null;
				}
				catch (InvalidRequest invalidRequestexception) { }
				return false;
			}
			/**
			 * Lee el valor del campo tipo Long
			 */
			public java.lang.Long getOptimistLock() throws InvalidRequest
			{
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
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

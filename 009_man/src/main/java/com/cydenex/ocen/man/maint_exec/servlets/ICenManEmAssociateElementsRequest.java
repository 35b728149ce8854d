/*
 * Gives read-only access to a request that associates elements with an order. The root carries six
 * simple fields and one ObjectList, and ObjectList holds a list of Object entries, each with an Id
 * and a Type_Object. Constructors append definitions and record their starting indexes. Each
 * getter reads the field at base index plus a fixed offset and casts it to its declared type. Each
 * exists method wraps its getter and turns a null value or an InvalidRequest into false. The root
 * also carries a Session that writeSession replaces and readSession returns.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManEmAssociateElementsRequest extends Request, IValidable
{
	ObjectList	getObjectList() throws InvalidRequest;

	boolean	existsObjectList();

	Long	getIdOrder() throws InvalidRequest;

	boolean	existsIdOrder();

	Long	getOptimistLock() throws InvalidRequest;

	boolean	existsOptimistLock();

	String	getIntroConcl() throws InvalidRequest;

	boolean	existsIntroConcl();

	String	getTypeBudget() throws InvalidRequest;

	boolean	existsTypeBudget();

	Long	getIdCuadro() throws InvalidRequest;

	boolean	existsIdCuadro();

	Long	getIdRevision() throws InvalidRequest;

	boolean	existsIdRevision();

    static class __CenManEmAssociateElements__ extends ExchangeStructure3
	{
		private int	nInitialSimpleDefinition;
		private int	nInitialComplexDefinition;
		/**
		 * Held by each instance; writeSession replaces it for that instance only.
		 */
		Session	SESSION =
			new Session(){
				protected Session initialValue()
				{
					return new Session();
				}
		    };

		protected __CenManEmAssociateElements__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// The offsets follow this order: Id_Order 0, Optimist_Lock 1, Intro_Concl 2,
			// Type_Budget 3, id_cuadro 4, id_revision 5. For example, getIdCuadro reads
			// nInitialSimpleDefinition + 4. Only the first two entries pass the trailing true
			// argument.
			ExchangeVariable[] exchangeVariables = new ExchangeVariable[] {
				new ExchangeVariable_Long("Id_Order","Code of revision or element", true)
				, new ExchangeVariable_Long("Optimist_Lock","optimist lock", true)
				, new ExchangeVariable_String("Intro_Concl","Text of Introdution or summary")
				, new ExchangeVariable_String("Type_Budget","Indicate if is Revsiion or Element")
				, new ExchangeVariable_Long("id_cuadro","Price Square")
				, new ExchangeVariable_Long("id_revision","Revision Id")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(exchangeVariables);
			ExchangeStructure[] exchangeStructures = new ExchangeStructure[] {
				new ObjectList()
			};
			nInitialComplexDefinition = appendComplexDefinitions(exchangeStructures);
		}

		public __CenManEmAssociateElements__()
		{
			this("CenMan_Em_AssociateElements", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Package-private, so only code in this package can swap the session.
		 */
		void	writeSession(Session session) 
		{
			SESSION = session;
		}

		Session	readSession()
		{
			return SESSION;
		}

		public ObjectList	getObjectList() throws InvalidRequest
		{
			// Reads instance 0 of the one complex slot, which the constructor registered with an
			// ObjectList. If the stored value is not an ObjectList, the cast throws
			// ClassCastException.
			return (ObjectList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public boolean	existsObjectList()
		{
			try
			{
				// Returns false both when the list is null and when reading it throws
				// InvalidRequest, so a caller cannot tell the two cases apart. Call getObjectList
				// directly to see the exception.
				return getObjectList() != null;
			}
			catch(InvalidRequest irex)
			{
				return false;
			}
		}

		public Long	getIdOrder() throws InvalidRequest
		{
			// If the stored value is not a Long, this cast throws ClassCastException. The same
			// holds for each typed getter below, so a variable's class and its getter's cast must
			// change together.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public boolean	existsIdOrder()
		{
			try
			{
				return getIdOrder() != null;
			}
			catch(InvalidRequest irex)
			{
				return false;
			}
		}

		public Long	getOptimistLock() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public boolean	existsOptimistLock()
		{
			try
			{
				return getOptimistLock() != null;
			}
			catch(InvalidRequest irex)
			{
				return false;
			}
		}

		public String	getIntroConcl() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public boolean	existsIntroConcl()
		{
			try
			{
				return getIntroConcl() != null;
			}
			catch(InvalidRequest irex)
			{
				return false;
			}
		}

		public String	getTypeBudget() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public boolean	existsTypeBudget()
		{
			try
			{
				return getTypeBudget() != null;
			}
			catch(InvalidRequest irex)
			{
				return false;
			}
		}

		public Long	getIdCuadro() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		public boolean	existsIdCuadro()
		{
			try
			{
				return getIdCuadro() != null;
			}
			catch(InvalidRequest irex)
			{
				return false;
			}
		}

		public Long	getIdRevision() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

		public boolean	existsIdRevision()
		{
			try
			{
				return getIdRevision() != null;
			}
			catch(InvalidRequest irex)
			{
				return false;
			}
		}

    }

    
    static class ObjectList extends ExchangeStructure3
	{
		private int	nInitialComplexDefinition;
		protected ObjectList(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] exchangeStructures = new ExchangeStructure[] {
				new Object()
			};
			nInitialComplexDefinition = appendComplexDefinitions(exchangeStructures);
		}

		public ObjectList()
		{
			this("ObjectList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int	getObjectCount() throws InvalidRequest
		{
			// The count is the instance count of the Object slot. Valid indexes for getObject run
			// from 0 to this count minus 1.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Object	getObject(int nInstance) throws InvalidRequest
		{
			// Inside ObjectList the name Object resolves to the nested class declared below, not
			// to java.lang.Object. Both this cast and the return type refer to that nested class.
			return (Object)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
		}

		public boolean	existsObject()
		{
			try
			{
				// True only when there is at least one entry. An empty list and a failed read both
				// give false.
				return getObjectCount() > 0;
			}
			catch(InvalidRequest irex)
			{
				return false;
			}
		}

        public static class Object extends ExchangeStructure3
		{
			private int	nInitialSimpleDefinition;
			protected Object(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] exchangeVariables = new ExchangeVariable[] {
					new ExchangeVariable_Long("Id","", true)
					, new ExchangeVariable_String("Type_Object","", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(exchangeVariables);
			}

			public Object()
			{
				// Object is the only structure in this file whose public constructor passes
				// bRepeatable as true, which matches the count-and-index access in ObjectList.
				this("Object", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public Long	getId() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public boolean	existsId()
			{
				try
				{
					return getId() != null;
				}
				catch(InvalidRequest irex)
				{
					return false;
				}
			}

			public String	getTypeObject() throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean	existsTypeObject()
			{
				try
				{
					return getTypeObject() != null;
				}
				catch(InvalidRequest irex)
				{
					return false;
				}
			}

        }

    }

}

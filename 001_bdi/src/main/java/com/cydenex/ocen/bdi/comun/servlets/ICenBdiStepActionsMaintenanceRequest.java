/*
 * Defines the request side of the CenBdiStepActionsMaintenance servlet as a tree of
 * ExchangeStructure3 definitions. The facade holds two nested lists: step actions to maintain and
 * step actions to delete. Each list holds repeated StepAction entries made of typed simple fields.
 * Each constructor registers its children through appendComplexDefinitions or
 * appendSimpleDefinitions and keeps the returned base index, and each getter reads the child at
 * that base plus a fixed offset, so the offsets must follow the order of the definition arrays.
 * Each exists method wraps its getter and turns an InvalidRequest into false, and the facade's
 * session lives in one static field shared by all instances.
 */
package com.cydenex.ocen.bdi.comun.servlets;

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

/**
 * Metodos y Clases de la interface 'IRequest'
 * para el servlet 'CenBdiStepActionsMaintenance'<br>
 */
public interface ICenBdiStepActionsMaintenanceRequest extends Request, IValidable
{
	/**
	 * {@link StepActionList}
	 * @return
	 * @throws InvalidRequest
	 */
	public StepActionList getStepActionList()
			throws InvalidRequest;

	/**
	 * @return {@link #getStepActionList()}
	 */
	public boolean existsStepActionList();

	/**
	 * {@link DeleteStepActionList}
	 * @return
	 * @throws InvalidRequest
	 */
	public DeleteStepActionList getDeleteStepActionList()
			throws InvalidRequest;

	/**
	 * @return {@link #getDeleteStepActionList()}
	 */
	public boolean existsDeleteStepActionList();

	/**
	 * Clase 'Facade' para el servlet 'CenBdiStepActionsMaintenance'
	 */
	static public class __CenBdiStepActionsMaintenance__
			extends ExchangeStructure3
	{
		/**
		 * Base index returned by appendComplexDefinitions, with StepActionList at offset 0 and
		 * DeleteStepActionList at offset 1.
		 */
		private int				nInitialComplexDefinition;

		protected __CenBdiStepActionsMaintenance__(
				String strName,
				boolean bIsRepeat,
				boolean bIsMandatory)
		{
			super(strName, bIsRepeat, bIsMandatory);

			// The array order fixes the offsets used by the two getters below, so reordering or
			// inserting an entry here shifts which child each getter reads.
			ExchangeStructure aComplexDefinitions[] =
				{ new StepActionList(), new DeleteStepActionList() };

			nInitialComplexDefinition =
					appendComplexDefinitions(aComplexDefinitions);
		}

		public __CenBdiStepActionsMaintenance__()
		{
			// Delegates with the servlet name and both flags false, and installs the arranger only
			// after the child definitions have been appended.
			this("CenBdiStepActionsMaintenance", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Replaces the static SESSION, so the new value is seen by every instance of this facade,
		 * not just this one.
		 */
		void writeSession(Session aSession)
		{
			SESSION = aSession;
		}

		Session readSession()
		{
			return SESSION;
		}

		/**
		 * The default value is an anonymous Session whose initialValue override returns a fresh
		 * Session.
		 */
		static Session	SESSION	=
				new Session()
				{
					protected Session initialValue()
					{
						return new Session();
					}
				};
		/**
		 * Lista de acciones de paso a mantener.
		 * @return
		 */
		public StepActionList getStepActionList()
				throws InvalidRequest
		{
			// Offset 0 selects the StepActionList definition, and readInstance(0) takes its first
			// and only instance.
			return (StepActionList) readFinalStructureForRead(nInitialComplexDefinition
					+ 0).readInstance(0);
		}

		/**
		 * {@link #getStepActionList()}
		 * @return
		 */
		public boolean existsStepActionList()
		{
			// A null result and an InvalidRequest thrown by the read both count as absent.
			try
			{
				return getStepActionList() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Lista de acciones de paso a borrar.
		 * @return
		 */
		public DeleteStepActionList getDeleteStepActionList()
				throws InvalidRequest
		{
			// Offset 1 selects the DeleteStepActionList definition, the second entry of the
			// constructor's array.
			return (DeleteStepActionList) readFinalStructureForRead(nInitialComplexDefinition
					+ 1).readInstance(0);
		}

		/**
		 * {@link #getDeleteStepActionList()}
		 * @return
		 */
		public boolean existsDeleteStepActionList()
		{
			try
			{
				return getDeleteStepActionList() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}
	}

	/**
	 * Clase interna para la clase 'CenBdiStepActionsMaintenanceRequest'
	 */
	static public class StepActionList
			extends ExchangeStructure3
	{
		/**
		 * Base index of the single StepAction child definition.
		 */
		private int	nInitialComplexDefinition;

		protected StepActionList(String strName, boolean bIsRepeat,
				boolean bIsMandatory)
		{
			super(strName, bIsRepeat, bIsMandatory);

			ExchangeStructure aComplexDefinitions[] =
				{ new StepAction() };

			nInitialComplexDefinition =
					appendComplexDefinitions(aComplexDefinitions);
		}

		public StepActionList()
		{
			// The list itself is built non-repeating, and the repetition lives in the StepAction
			// child.
			this("stepActionList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * @return Total de veces que se incluyo {@link #getStepAction(int)}
		 * @see #getStepAction(int)
		 */
		public int getStepActionCount()
				throws InvalidRequest
		{
			// Counts the instances of the StepAction child, and valid indices for getStepAction
			// run from 0 to this count minus 1.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * Clves de acciones
		 * @param nIndice (0 hasta {@link #getStepActionCount()}-1)
		 * @return
		 * @see #getStepActionCount()
		 */
		public StepAction getStepAction(int nIndice)
				throws InvalidRequest
		{
			// The index goes straight to readInstance with no range check here, so with a count of
			// 3 the valid indices are 0, 1 and 2.
			return (StepAction) readFinalStructureForRead(nInitialComplexDefinition
					+ 0).readInstance(nIndice);
		}

		/**
		 * Total de veces que se incluyo {@link #getStepAction(int)}
		 * @return
		 */
		public boolean existsStepAction()
		{
			try
			{
				// Gives true only when at least one entry exists, while a count of 0 or an
				// InvalidRequest gives false.
				return getStepActionCount() > 0;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * One step-action entry, whose ten simple fields are read by position from
		 * simpleDefinitions.
		 */
		static public class StepAction
				extends ExchangeStructure3
		{
			private int	nInitialSimpleDefinition;

			protected StepAction(String strName, boolean bIsRepeat,
					boolean bIsMandatory)
			{
				super(strName, bIsRepeat, bIsMandatory);

				// Each getter below reads simpleDefinitions at the base plus this array position,
				// so indOrder, the fourth entry, is read with offset 3. The Long or String type
				// chosen here must match the cast in the matching getter.
				ExchangeVariable aSimpleDefinitions[] =
					{ new ExchangeVariable_Long("idGraph", ""),
					  new ExchangeVariable_String("codStep", ""),
					  new ExchangeVariable_String("codAction", ""),
					  new ExchangeVariable_Long("indOrder", ""),
					  new ExchangeVariable_Long("indMandatory", ""),
					  new ExchangeVariable_Long("indAutomatic", ""),
					  new ExchangeVariable_Long("indEnable", ""),
					  new ExchangeVariable_Long("indVisible", ""),
					  new ExchangeVariable_Long("indShow", ""),
					  new ExchangeVariable_Long("indReexecutable", "") };

				nInitialSimpleDefinition =
						appendSimpleDefinitions(aSimpleDefinitions);
			}

			public StepAction()
			{
				// Built with bIsRepeat true, which lets the enclosing list hold several entries
				// read by index.
				this("stepAction", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public Long getIdGraph()
					throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition
						+ 0], false);
			}

			public boolean existsIdGraph()
			{
				try
				{
					// A null field value and an InvalidRequest both yield false.
					return getIdGraph() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			public String getCodStep()
					throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition
						+ 1], false);
			}

			public boolean existsCodStep()
			{
				try
				{
					return getCodStep() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			public String getCodAction()
					throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition
						+ 2], false);
			}

			public boolean existsCodAction()
			{
				try
				{
					return getCodAction() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			public Long getIndOrder()
					throws InvalidRequest
			{
				// Offset 3 is indOrder, the first of the Long indicator fields that follow the two
				// String codes.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition
						+ 3], false);
			}

			public boolean existsIndOrder()
			{
				try
				{
					return getIndOrder() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			public Long getIndMandatory()
					throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition
						+ 4], false);
			}

			public boolean existsIndMandatory()
			{
				try
				{
					return getIndMandatory() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			public Long getIndAutomatic()
					throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition
						+ 5], false);
			}

			public boolean existsIndAutomatic()
			{
				try
				{
					return getIndAutomatic() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			public Long getIndEnable()
					throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition
						+ 6], false);
			}

			public boolean existsIndEnable()
			{
				try
				{
					return getIndEnable() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			public Long getIndVisible()
					throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition
						+ 7], false);
			}

			public boolean existsIndVisible()
			{
				try
				{
					return getIndVisible() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			public Long getIndShow()
					throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition
						+ 8], false);
			}

			public boolean existsIndShow()
			{
				try
				{
					return getIndShow() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			public Long getIndReexecutable()
					throws InvalidRequest
			{
				// Offset 9 is the last array entry, so a new field appended to the array would
				// need a getter using offset 10.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition
						+ 9], false);
			}

			public boolean existsIndReexecutable()
			{
				try
				{
					return getIndReexecutable() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}
		}
	}

	/**
	 * Clase interna para la clase 'CenBdiStepActionsMaintenanceRequest'
	 */
	static public class DeleteStepActionList
			extends ExchangeStructure3
	{
		/**
		 * Base index of this list's own StepAction definition.
		 */
		private int	nInitialComplexDefinition;

		protected DeleteStepActionList(String strName, boolean bIsRepeat,
				boolean bIsMandatory)
		{
			super(strName, bIsRepeat, bIsMandatory);

			// The name StepAction resolves to DeleteStepActionList.StepAction declared below, not
			// to StepActionList.StepAction, so delete entries carry only three fields.
			ExchangeStructure aComplexDefinitions[] =
				{ new StepAction() };

			nInitialComplexDefinition =
					appendComplexDefinitions(aComplexDefinitions);
		}

		public DeleteStepActionList()
		{
			this("deleteStepActionList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * @return Total de veces que se incluyo {@link #getStepAction(int)}
		 * @see #getStepAction(int)
		 */
		public int getStepActionCount()
				throws InvalidRequest
		{
			// Same counting as the maintenance list: readInstanceCount on the child at offset 0.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * Clves de acciones
		 * @param nIndice (0 hasta {@link #getStepActionCount()}-1)
		 * @return
		 * @see #getStepActionCount()
		 */
		public StepAction getStepAction(int nIndice)
				throws InvalidRequest
		{
			return (StepAction) readFinalStructureForRead(nInitialComplexDefinition
					+ 0).readInstance(nIndice);
		}

		/**
		 * Total de veces que se incluyo {@link #getStepAction(int)}
		 * @return
		 */
		public boolean existsStepAction()
		{
			try
			{
				return getStepActionCount() > 0;
			}
			catch (InvalidRequest e)
			{
				// An InvalidRequest while counting is treated like an empty list.
				return false;
			}
		}

		/**
		 * Delete entry with only idGraph, codStep and codAction, so its offsets run from 0 to 2.
		 */
		static public class StepAction
				extends ExchangeStructure3
		{
			private int	nInitialSimpleDefinition;

			protected StepAction(String strName, boolean bIsRepeat,
					boolean bIsMandatory)
			{
				super(strName, bIsRepeat, bIsMandatory);

				// Same first three fields in the same order as the maintenance StepAction, so
				// offsets 0 to 2 read the same names in both classes.
				ExchangeVariable aSimpleDefinitions[] =
					{ new ExchangeVariable_Long("idGraph", ""),
					  new ExchangeVariable_String("codStep", ""),
					  new ExchangeVariable_String("codAction", "") };

				nInitialSimpleDefinition =
						appendSimpleDefinitions(aSimpleDefinitions);
			}

			public StepAction()
			{
				// Built with bIsRepeat true, like the maintenance entry, so the delete list can
				// hold several rows.
				this("stepAction", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public Long getIdGraph()
					throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition
						+ 0], false);
			}

			public boolean existsIdGraph()
			{
				try
				{
					return getIdGraph() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			public String getCodStep()
					throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition
						+ 1], false);
			}

			public boolean existsCodStep()
			{
				try
				{
					return getCodStep() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}

			public String getCodAction()
					throws InvalidRequest
			{
				// Offset 2 is the last entry, codAction.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition
						+ 2], false);
			}

			public boolean existsCodAction()
			{
				try
				{
					// Null and InvalidRequest both count as missing.
					return getCodAction() != null;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}
		}
	}
}

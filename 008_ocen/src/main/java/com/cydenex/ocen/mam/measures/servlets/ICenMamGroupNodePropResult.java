/*
 * Declares the result tree for the GroupNodeProp service as nested ExchangeStructure classes: a
 * root holding one Global block, which holds a non-transposed branch and a transposed branch, each
 * wrapping a list of measures. Each protected constructor registers its child definitions and
 * stores the index where they begin. Setters, adders and removers reach a child at that base plus
 * its position in the constructor's array, then call the matching update method on the same slot.
 * Public constructors fix each node's name and flags and install a StructureArrangerNudeImpl after
 * the protected constructor has registered the children.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Data class for the service GroupNodeProp
 *
 * */ 

public interface ICenMamGroupNodePropResult extends Result, IValidable {

	/**
	 * Lets callers attach the single Global block to the result; implementations may reject the
	 * write with InvalidResult.
	 */
	void setGlobal(Global global) throws InvalidResult;

	/**
	 * Root node of the result; its only child definition is Global.
	 */
	class __CenMamGroupNodeProp__ extends ExchangeStructure {

		public __CenMamGroupNodeProp__ ()
		{
			// Both flags are false, so the root is neither repeatable nor mandatory; the arranger
			// is set only here, after the children are registered by the protected constructor.
			this("CenMamGroupNodeProp", false, false);
			writeArranger (new StructureArrangerNudeImpl (this));
		}

		protected __CenMamGroupNodeProp__ (String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The superclass takes the mandatory flag before the repeatable one, the reverse of
			// this constructor's parameters, and every nested class repeats this swap.
			super (strName, bMandatory, bRepeatable);

			ExchangeStructure [] descTab = {
				new Global ()
			};
			// appendComplexDefinitions returns the index where these children start; setters add
			// their position in descTab to it, so reordering descTab shifts every offset used
			// below.
			nInitialComplexDefinition = appendComplexDefinitions (descTab);
		}

		public void setGlobal(Global global) throws InvalidResult {
			// Global is a single child, so it is written with writeOnlyInstance rather than added;
			// the update call must use the same slot index as the write.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(global);
			updateComplexStructure (complexDefinitions [nInitialComplexDefinition + 0]);
		}

		private int nInitialComplexDefinition;
	}

	/**
	 * Holds the two alternative result layouts as sibling single children.
	 */
	class Global extends ExchangeStructure {

		public Global ()
		{
			this("Global", false, false);
			writeArranger (new StructureArrangerNudeImpl (this));
		}

		protected Global (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bMandatory, bRepeatable);

			// Order fixes the offsets: ResultNotTrasposing sits at base + 0 and ResultTrasposing
			// at base + 1, matching the two setters below.
			ExchangeStructure [] descTab = {
				new ResultNotTrasposing (),
				new ResultTrasposing ()
			};
			nInitialComplexDefinition = appendComplexDefinitions (descTab);
		}

		public void setResultNotTrasposing(ResultNotTrasposing resultNotTrasposing) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(resultNotTrasposing);
			updateComplexStructure (complexDefinitions [nInitialComplexDefinition + 0]);
		}

		public void setResultTrasposing(ResultTrasposing resultTrasposing) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(resultTrasposing);
			updateComplexStructure (complexDefinitions [nInitialComplexDefinition + 1]);
		}

		/**
		 * Non-transposed layout: groups each carry their properties, with a separate block of
		 * totals.
		 */
		public static class ResultNotTrasposing extends ExchangeStructure {

			public ResultNotTrasposing ()
			{
				this("resultNotTrasposing", false, false);
				writeArranger (new StructureArrangerNudeImpl (this));
			}

			protected ResultNotTrasposing (String strName, boolean bRepeatable, boolean bMandatory)
			{
				super (strName, bMandatory, bRepeatable);

				ExchangeStructure [] descTab = {
					new ListGroupMeasure ()
				};
				// Only one child is registered, so the setter below always uses offset 0.
				nInitialComplexDefinition = appendComplexDefinitions (descTab);
			}

			public void setListGroupMeasure(ListGroupMeasure list_group_measure) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(list_group_measure);
				updateComplexStructure (complexDefinitions [nInitialComplexDefinition + 0]);
			}

			public static class ListGroupMeasure extends ExchangeStructure {

				public ListGroupMeasure ()
				{
					// Repeatable but not mandatory, yet the parent writes it with
					// writeOnlyInstance as a single instance.
					this("list_group_measure", true, false);
					writeArranger (new StructureArrangerNudeImpl (this));
				}

				protected ListGroupMeasure (String strName, boolean bRepeatable, boolean bMandatory)
				{
					super (strName, bMandatory, bRepeatable);

					// Group is at base + 0 and is repeatable, so it gets add and remove;
					// TotalValue at base + 1 is single and gets a plain setter.
					ExchangeStructure [] descTab = {
						new Group (),
						new TotalValue ()
					};
					nInitialComplexDefinition = appendComplexDefinitions (descTab);
				}

				public void addGroup(Group group) throws InvalidResult {
					// Each call appends another Group instance instead of replacing the previous
					// one.
					readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(group);
					updateComplexStructure (complexDefinitions [nInitialComplexDefinition + 0]);
				}

				public void removeGroup(int nInstanceIndex) throws InvalidResult {
					// nInstanceIndex refers to the position of an instance already added through
					// addGroup.
					readFinalStructureForWrite (nInitialComplexDefinition + 0).removeInstance (nInstanceIndex);
					updateComplexStructure (complexDefinitions [nInitialComplexDefinition + 0]);
				}

				public void setTotalValue(TotalValue total_value) throws InvalidResult {
					readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(total_value);
					updateComplexStructure (complexDefinitions [nInitialComplexDefinition + 1]);
				}

				/**
				 * One named group with a repeatable list of its property values; both flags true,
				 * so at least one group is expected per list.
				 */
				public static class Group extends ExchangeStructure {

					public Group ()
					{
						this("group", true, true);
						writeArranger (new StructureArrangerNudeImpl (this));
					}

					protected Group (String strName, boolean bRepeatable, boolean bMandatory)
					{
						super (strName, bMandatory, bRepeatable);

						ExchangeVariable [] descField = {
							new ExchangeVariable_String ("name", "")
						};
						// The name goes into the fields array, kept apart from simple and complex
						// definitions, with its own base offset nInitialField.
						nInitialField = appendFields (descField);
						ExchangeStructure [] descTab = {
							new Property ()
						};
						nInitialComplexDefinition = appendComplexDefinitions (descTab);
					}

					public void setName(String name) throws InvalidResult {
						// Writes through fields and updateField, not simpleDefinitions, because
						// name was registered with appendFields.
						writeFieldValueObj(fields[nInitialField + 0], name);
						updateField (fields [nInitialField + 0]);
					}

					public void addProperty(Property property) throws InvalidResult {
						readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(property);
						updateComplexStructure (complexDefinitions [nInitialComplexDefinition + 0]);
					}

					public void removeProperty(int nInstanceIndex) throws InvalidResult {
						readFinalStructureForWrite (nInitialComplexDefinition + 0).removeInstance (nInstanceIndex);
						updateComplexStructure (complexDefinitions [nInitialComplexDefinition + 0]);
					}

					/**
					 * One property value inside a group: a string id at simple offset 0 and a
					 * double value at offset 1.
					 */
					public static class Property extends ExchangeStructure {

						public Property ()
						{
							this("property", true, true);
							writeArranger (new StructureArrangerNudeImpl (this));
						}

						protected Property (String strName, boolean bRepeatable, boolean bMandatory)
						{
							super (strName, bMandatory, bRepeatable);

							ExchangeVariable [] descTab = {
								new ExchangeVariable_String ("id_property", "", true),
								new ExchangeVariable_Double ("value", "")
							};
							nInitialSimpleDefinition = appendSimpleDefinitions (descTab);
						}

						public void setIdProperty(String id_property) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_property);
							updateSimpleStructure (simpleDefinitions [nInitialSimpleDefinition + 0]);
						}

						public void setValue(double value) throws InvalidResult {
							// The primitive is boxed to a Double before the object write; offset 1
							// matches the value entry in the constructor.
							writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Double (value));
							updateSimpleStructure (simpleDefinitions [nInitialSimpleDefinition + 1]);
						}

						private int nInitialSimpleDefinition;
					}

					private int nInitialField;
					private int nInitialComplexDefinition;
				}

				/**
				 * Single, optional block of per-property totals for the whole list.
				 */
				public static class TotalValue extends ExchangeStructure {

					public TotalValue ()
					{
						this("total_value", false, false);
						writeArranger (new StructureArrangerNudeImpl (this));
					}

					protected TotalValue (String strName, boolean bRepeatable, boolean bMandatory)
					{
						super (strName, bMandatory, bRepeatable);

						ExchangeStructure [] descTab = {
							new Property ()
						};
						// Uses its own Property class, distinct from Group.Property, though both
						// share the tag name property.
						nInitialComplexDefinition = appendComplexDefinitions (descTab);
					}

					public void addProperty(Property property) throws InvalidResult {
						readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(property);
						updateComplexStructure (complexDefinitions [nInitialComplexDefinition + 0]);
					}

					public void removeProperty(int nInstanceIndex) throws InvalidResult {
						readFinalStructureForWrite (nInitialComplexDefinition + 0).removeInstance (nInstanceIndex);
						updateComplexStructure (complexDefinitions [nInitialComplexDefinition + 0]);
					}

					/**
					 * Same shape as Group.Property except that the second simple definition is
					 * total, not value.
					 */
					public static class Property extends ExchangeStructure {

						public Property ()
						{
							this("property", true, true);
							writeArranger (new StructureArrangerNudeImpl (this));
						}

						protected Property (String strName, boolean bRepeatable, boolean bMandatory)
						{
							super (strName, bMandatory, bRepeatable);

							ExchangeVariable [] descTab = {
								new ExchangeVariable_String ("id_property", "", true),
								new ExchangeVariable_Double ("total", "")
							};
							// id_property lands at base + 0 and total at base + 1, the offsets
							// used by the two setters.
							nInitialSimpleDefinition = appendSimpleDefinitions (descTab);
						}

						public void setIdProperty(String id_property) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_property);
							updateSimpleStructure (simpleDefinitions [nInitialSimpleDefinition + 0]);
						}

						public void setTotal(double total) throws InvalidResult {
							// Offset 1 selects total; passing a double is boxed to Double as in
							// the other numeric setters.
							writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Double (total));
							updateSimpleStructure (simpleDefinitions [nInitialSimpleDefinition + 1]);
						}

						private int nInitialSimpleDefinition;
					}

					private int nInitialComplexDefinition;
				}

				private int nInitialComplexDefinition;
			}

			private int nInitialComplexDefinition;
		}

		/**
		 * Transposed layout: the nesting is inverted so each property carries its per-group
		 * values.
		 */
		public static class ResultTrasposing extends ExchangeStructure {

			public ResultTrasposing ()
			{
				this("resultTrasposing", false, false);
				writeArranger (new StructureArrangerNudeImpl (this));
			}

			protected ResultTrasposing (String strName, boolean bRepeatable, boolean bMandatory)
			{
				super (strName, bMandatory, bRepeatable);

				ExchangeStructure [] descTab = {
					new ListGroupMeasure ()
				};
				// One child only, so setListGroupMeasure writes at offset 0.
				nInitialComplexDefinition = appendComplexDefinitions (descTab);
			}

			public void setListGroupMeasure(ListGroupMeasure list_group_measure) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(list_group_measure);
				updateComplexStructure (complexDefinitions [nInitialComplexDefinition + 0]);
			}

			public static class ListGroupMeasure extends ExchangeStructure {

				public ListGroupMeasure ()
				{
					// Same flags as the non-transposed list: repeatable, not mandatory.
					this("list_group_measure", true, false);
					writeArranger (new StructureArrangerNudeImpl (this));
				}

				protected ListGroupMeasure (String strName, boolean bRepeatable, boolean bMandatory)
				{
					super (strName, bMandatory, bRepeatable);

					// Unlike the other branch, the list holds only repeatable Property entries and
					// no separate totals block.
					ExchangeStructure [] descTab = {
						new Property ()
					};
					nInitialComplexDefinition = appendComplexDefinitions (descTab);
				}

				public void addProperty(Property property) throws InvalidResult {
					// Appends another property instance; removeProperty undoes one by its instance
					// index.
					readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(property);
					updateComplexStructure (complexDefinitions [nInitialComplexDefinition + 0]);
				}

				public void removeProperty(int nInstanceIndex) throws InvalidResult {
					readFinalStructureForWrite (nInitialComplexDefinition + 0).removeInstance (nInstanceIndex);
					updateComplexStructure (complexDefinitions [nInitialComplexDefinition + 0]);
				}

				/**
				 * One property row carrying a name, a total and a repeatable list of group values.
				 */
				public static class Property extends ExchangeStructure {

					public Property ()
					{
						this("property", true, true);
						writeArranger (new StructureArrangerNudeImpl (this));
					}

					protected Property (String strName, boolean bRepeatable, boolean bMandatory)
					{
						super (strName, bMandatory, bRepeatable);

						// Three kinds of member use three arrays with separate bases: name in
						// fields, total in simpleDefinitions, Group in complexDefinitions.
						ExchangeVariable [] descField = {
							new ExchangeVariable_String ("name", "")
						};
						nInitialField = appendFields (descField);
						ExchangeVariable [] descTab = {
							new ExchangeVariable_Double ("total", "")
						};
						// total is the only simple definition here, so it sits at base + 0.
						nInitialSimpleDefinition = appendSimpleDefinitions (descTab);
						ExchangeStructure [] desc = {
							new Group ()
						};
						// Group is the only complex child, so add and remove both use offset 0.
						nInitialComplexDefinition = appendComplexDefinitions (desc);
					}

					public void setName(String name) throws InvalidResult {
						writeFieldValueObj(fields[nInitialField + 0], name);
						// name was appended with appendFields, so it is written through fields and
						// updateField.
						updateField (fields [nInitialField + 0]);
					}

					public void addGroup(Group group) throws InvalidResult {
						readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(group);
						updateComplexStructure (complexDefinitions [nInitialComplexDefinition + 0]);
					}

					public void removeGroup(int nInstanceIndex) throws InvalidResult {
						readFinalStructureForWrite (nInitialComplexDefinition + 0).removeInstance (nInstanceIndex);
						updateComplexStructure (complexDefinitions [nInitialComplexDefinition + 0]);
					}

					public void setTotal(double total) throws InvalidResult {
						// Offset 0, not 1 as in Group.Property, because total is the first and
						// only simple definition of this class.
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Double (total));
						updateSimpleStructure (simpleDefinitions [nInitialSimpleDefinition + 0]);
					}

					/**
					 * One group's value for the enclosing property, keyed by a string id at offset
					 * 0 with the double value at offset 1.
					 */
					public static class Group extends ExchangeStructure {

						public Group ()
						{
							this("group", true, true);
							writeArranger (new StructureArrangerNudeImpl (this));
						}

						protected Group (String strName, boolean bRepeatable, boolean bMandatory)
						{
							super (strName, bMandatory, bRepeatable);

							ExchangeVariable [] descTab = {
								new ExchangeVariable_String ("id_group_measure", "", true),
								new ExchangeVariable_Double ("value", "")
							};
							// The two entries fix the offsets used by setIdGroupMeasure (0) and
							// setValue (1).
							nInitialSimpleDefinition = appendSimpleDefinitions (descTab);
						}

						public void setIdGroupMeasure(String id_group_measure) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_group_measure);
							updateSimpleStructure (simpleDefinitions [nInitialSimpleDefinition + 0]);
						}

						public void setValue(double value) throws InvalidResult {
							// Boxes the double before writing it into the value slot at offset 1.
							writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Double (value));
							updateSimpleStructure (simpleDefinitions [nInitialSimpleDefinition + 1]);
						}

						private int nInitialSimpleDefinition;
					}

					/**
					 * Each base offset indexes a different array; mixing them up would write into
					 * the wrong kind of definition.
					 */
					private int nInitialSimpleDefinition;
					private int nInitialComplexDefinition;
					private int nInitialField;
				}

				private int nInitialComplexDefinition;
			}

			private int nInitialComplexDefinition;
		}

		private int nInitialComplexDefinition;
	}
}

/*
 * Holds a parsed NLP intention as a map from each Intention.Field to an ordered list of string
 * values, built from a JSON object whose keys are field names and whose values are arrays. Reads
 * go through getValues, which treats a missing list, an empty list or a list whose first entry is
 * empty as absent, so the has, first and join helpers share that rule. FUNCTION values are checked
 * against Intention.Function on the write paths, and most methods lock the instance. Conversion to
 * and from the public Intention type uses the static cache and factory, which setFactories must
 * install before fromIntention or toIntention is called.
 */
package com.nokia.maps.nlp;

import com.here.android.mpa.nlp.Intention;
import com.nokia.maps.ClassRegistry;
import com.nokia.maps.ListenerFactory;
import com.nokia.maps.Logger2;
import com.nokia.maps.ObjectCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class IntentionData {
	static {
		ClassRegistry.register(Intention.class);
	}

	/**
	 * Used by fromIntention to find the IntentionData behind an Intention; null until setFactories
	 * runs.
	 */
	private static ListenerFactory<Intention, IntentionData> cache;
	/**
	 * Used by toIntention to wrap an IntentionData in an Intention; null until setFactories runs.
	 */
	private static ObjectCreator<Intention, IntentionData> factory;
	/**
	 * Utterance text; set only by the two-argument constructor or by copyFrom.
	 */
	private String rawText = null;
	/**
	 * The input JSON when parsing succeeded; stays null for empty input and is reset to null on a
	 * parse failure.
	 */
	private String json = null;

	/**
	 * Value lists keep insertion order and may hold duplicates; equals and hashCode ignore that
	 * order.
	 */
	private final Map<Intention.Field, ArrayList<String>> fields = new HashMap<Intention.Field, ArrayList<String>>();
	
	IntentionData() {
	}

	/**
	 * Deep copy: each value list is copied, so later edits to either object do not show in the
	 * other.
	 */
	IntentionData(IntentionData from) {
		copyFrom(from);
	}

	/**
	 * Parses input such as {"function":["x"],"text":["hi"]}, turning each array element into a
	 * string with toString. Null or empty input leaves the object with no fields and no JSON.
	 */
	IntentionData(String json) {
		if (json == null || json.isEmpty()) {
			this.json = null;
			fields.clear();
			return;
		}

		try {
			this.json = json;
			JSONObject jsonFields = new JSONObject(json);
			Iterator<?> keys = jsonFields.keys();
			while (keys.hasNext()) {
				String fieldName = (String) keys.next();
				JSONArray jsonValues = jsonFields.getJSONArray(fieldName);
				ArrayList<String> values = new ArrayList<String>();
				// Unknown names give a null field; their values are still collected but dropped by
				// the null check before the put.
				Intention.Field field = Intention.Field.get(fieldName);
				for (int i = 0; i < jsonValues.length(); i++) {
					String value = jsonValues.get(i).toString();
					if (field != Intention.Field.FUNCTION
							|| Intention.Function.get(value) != null) {
						// Ensure that only defined functions are allowed
						values.add(value);
					}
				}
				// A FUNCTION key whose values are all unknown, or whose array is empty, is kept as
				// NOTHING instead of vanishing; for example ["bogus"] becomes a list holding only
				// NOTHING's name.
				if (values.isEmpty() && field == Intention.Field.FUNCTION) {
					values.add(Intention.Function.NOTHING.getName());
				}

				if (!values.isEmpty() && field != null) {
					fields.put(field, values);
				}
			}
			// A NOTHING intention with no reply gets the default repeat-request string as its
			// REPLY.
			if (hasFunction(Intention.Function.NOTHING)
					&& !hasValues(Intention.Field.REPLY)) {
				addValue(Intention.Field.REPLY,
						Strings.s_sorryCouldYouRepeat);
			}
		} catch (Exception e) {
			// If nothing was stored before the failure, the raw input is kept as the single value
			// of the field looked up by the name "error"; if some fields were already stored, all
			// of them are discarded.
			this.json = null;
			if (fields.isEmpty()) {
				Intention.Field field = Intention.Field.get("error");
				ArrayList<String> values = new ArrayList<String>();
				values.add(json);
				fields.put(field, values);
			} else {
				fields.clear();
			}
			Logger2.warn("here_nlp",
					"FAILED to parse the json string: %s", json);
		}
	}

	public static void setFactories(
			ListenerFactory<Intention, IntentionData> cacheFactory,
			ObjectCreator<Intention, IntentionData> objectCreatorFactory) {
		cache = cacheFactory;
		factory = objectCreatorFactory;
	}

	/**
	 * setFactories must have run first, since this reads the static cache directly.
	 */
	public static IntentionData fromIntention(Intention intention) {
		return cache.get(intention);
	}

	/**
	 * A null argument gives null without touching the factory.
	 */
	public static Intention toIntention(IntentionData data) {
		return data != null ? factory.create(data) : null;
	}

	/**
	 * Without text, the raw text falls back to the first TEXT value from the JSON, or null when
	 * there is none.
	 */
	public IntentionData(String json, String text) {
		this(json);
		if (text == null || text.isEmpty()) {
			this.rawText = firstValue(Intention.Field.TEXT);
		} else {
			this.rawText = text;
		}
	}
	
	/**
	 * A substring test, not equality: for values ["drive home"], the value "home" matches. Returns
	 * false when getValues reports the field as absent.
	 */
	public synchronized boolean containsSubstring(Intention.Field field,
			String value) {
		ArrayList<String> matches = getValues(field);
		if (matches == null) {
			return false;
		}

		for (String item : matches) {
			if (item.contains(value)) {
				return true;// Contains the value substring
			}
		}
		return false;
	}
	
	@Override
	public boolean equals(Object other) {
		// An Intention argument is first turned into its IntentionData through fromIntention; any
		// other type is unequal. Fields are then compared by count and, for each key here, by an
		// order-insensitive list comparison.
		if (this == other)
			return true;
		if (other == null) {
			return false;
		}

		IntentionData that = null;
		if (getClass() == other.getClass()) {
			that = (IntentionData) other;
		} else if (other.getClass() == Intention.class) {
			that = IntentionData.fromIntention((Intention) other);
		} else {
			return false;
		}

		// Compare against a private copy so that only one shared lock is held at a time.
		that = new IntentionData(that);

		synchronized (this) {
			// Check the same number of fields
			if (getFieldCount() != that.getFieldCount()) {
				return false;
			}

			// Match the same fields and values
			for (Intention.Field field : fields.keySet()) {
				if (!matchesField(that, field)) {
					return false; // Field does not match
				}
			}
			return true;
		}
	}
	
	/**
	 * Returns the live stored list, not a copy; setFunction and addValue change fields through it.
	 * Returns null for an empty map, a missing key, an empty list, or a list whose first value is
	 * empty, so ["", "x"] counts as absent.
	 */
	public synchronized ArrayList<String> getValues(Intention.Field field) {
		if (fields.isEmpty()) {
			return null;
		}

		ArrayList<String> values = fields.get(field);
		if (values == null || values.isEmpty()) {
			return null;
		} else if (values.get(0).isEmpty()) {
			return null;
		}
		return values;
	}
	
	public String getText() {
		return firstValue(Intention.Field.TEXT);
	}
	
	public String getDomain() {
		return firstValue(Intention.Field.DOMAIN);
	}

	public synchronized int getFieldCount() {
		return fields.size();
	}
	
	/**
	 * The map's live key view, not a copy.
	 */
	public synchronized Set<Intention.Field> getFields() {
		return fields.keySet();
	}
	
	/**
	 * Maps each FUNCTION value to its enum constant in stored order; null when the field is
	 * absent.
	 */
	public synchronized ArrayList<Intention.Function> getFunctions() {
		ArrayList<String> functions = getValues(Intention.Field.FUNCTION);
		if (functions == null) {
			return null;
		}

		ArrayList<Intention.Function> result = new ArrayList<Intention.Function>();
		for (String functionName : functions) {
			Intention.Function function = Intention.Function.get(functionName);
			result.add(function);
		}
		return result;
	}
	
	public String getLanguage() {
		return firstValue(Intention.Field.LANGUAGE);
	}
	
	public synchronized String getRawText() {
		return rawText;
	}
	
	public String getVendor() {
		return firstValue(Intention.Field.VENDOR);
	}
	
	public String getVersion() {
		return firstValue(Intention.Field.VERSION);
	}
	
	/**
	 * The extra checks repeat what getValues already ensures, so this is true exactly when
	 * getValues returns a list.
	 */
	public synchronized boolean hasValues(Intention.Field field) {
		ArrayList<String> values = getValues(field);
		return values != null && !values.isEmpty() && !values.get(0).isEmpty();
	}
	
	/**
	 * Exact, case-sensitive match against any stored value of the field.
	 */
	public synchronized boolean hasValue(Intention.Field field, String value) {
		ArrayList<String> values = getValues(field);
		return values == null ? false : values.contains(value);
	}

	public boolean containsValue(Intention.Field field,
			Intention.Value value) {
		return value == null ? false : hasValue(field, value.getName());
	}
	
	public boolean hasFunction(Intention.Function value) {
		return value == null ? false : hasValue(Intention.Field.FUNCTION,
				value.getName());
	}
	
	/**
	 * Ignoring the listed metadata fields, true only when every remaining key equals matchField
	 * and at least one exists: {FUNCTION, TEXT, X} with X gives true, {TEXT} alone gives false,
	 * {X, Y} gives false.
	 */
	public synchronized boolean hasOnlyField(Intention.Field matchField) {
		boolean found = false;
		for (Intention.Field field : fields.keySet()) {
			switch (field) {
			case VENDOR:
			case VERSION:
			case LANGUAGE:
			case DOMAIN:
			case DURATION:
			case FUNCTION:
			case TEXT:
				continue; // Ignore these
				default:
					if (field == matchField) {
						found = true;
					} else {
						return false; // Contains other fields
					}
				break;
			}
		}
		return found;
	}
	
	@Override
	public synchronized int hashCode() {
		int hash = 1;
		for (Intention.Field field : fields.keySet()) {
			int fieldHash = 31 * field.getName().hashCode();
			ArrayList<String> values = getValues(field);
			if (values != null) {
				for (String value : values) {
					fieldHash += value.hashCode();
				}
			}
			hash += fieldHash;
		}
		return hash;
	}

	@Override
	public synchronized String toString() {
		return fields.toString();
	}
	
	/**
	 * Appends to the live list when the field has values; otherwise stores the caller's list
	 * itself, not a copy.
	 */
	protected synchronized boolean setValues(Intention.Field field,
			ArrayList<String> values) {
		if (values == null || values.isEmpty()) {
			return false;
		}

		// Ensure that only defined functions are allowed
		if (field == Intention.Field.FUNCTION) {
			// One unknown function name rejects the whole batch, so nothing is added.
			for (String value : values) {
				if (Intention.Function.get(value) == null) {
					Logger2.warn("here_nlp", String.format(
							"%s is not be defined in Function enum", value));
					return false;
				}
			}
		}

		// A field holding an empty list, or a list starting with "", counts as absent here and is
		// overwritten by the put below.
		ArrayList<String> current = getValues(field);
		if(current != null){
			return current.addAll(values);
		}else {
			return fields.put(field, values) != null;
		}
	}
	
	protected synchronized boolean addValue(Intention.Field field,
			String value) {
		if (value == null || value.isEmpty()) {
			return false;
		}

		// Ensure that only defined functions are allowed
		if (field == Intention.Field.FUNCTION
				&& Intention.Function.get(value) == null) {
			Logger2.warn("here_nlp", String.format(
					"%s is not be defined in Function enum", value));
			return false;
		}

		// Reuses the live list when present; otherwise a new list is stored before the add, so the
		// value lands in the map either way.
		ArrayList<String> values = getValues(field);
		if (values == null) {
			values = new ArrayList<String>();
			fields.put(field, values);
		}
		return values.add(value);
	}
	
	/**
	 * value must be non-null; its name is what gets stored.
	 */
	protected boolean addEnumValue(Intention.Field field,
			Intention.Value value) {
		return addValue(field, value.getName());
	}
	
	/**
	 * Locks this object, then other. Raw text and JSON are copied only when other's are non-null,
	 * so existing ones survive a null; fields are fully replaced with copies of other's lists.
	 */
	protected synchronized IntentionData copyFrom(IntentionData other) {
		if (other == null) {
			return this;
		}

		synchronized (other) {
			if (other.rawText != null) {
				this.rawText = new String(other.rawText);
			}

			if (other.json != null) {
				this.json = new String(other.json);
			}

			fields.clear();
			for (Map.Entry<Intention.Field, ArrayList<String>> entry : other.fields
					.entrySet()) {
				ArrayList<String> values = new ArrayList<String>(
						entry.getValue());
				fields.put(entry.getKey(), values);
			}
			return this;
		}
	}
	
	/**
	 * Joins the non-empty values with single spaces: ["turn", "", "left"] gives "turn left".
	 * Returns null when nothing is left.
	 */
	protected synchronized String joinValues(Intention.Field field) {
		ArrayList<String> values = getValues(field);
		if (values == null || values.isEmpty()) {
			return null;
		}

		StringBuilder stringBuilder = new StringBuilder();
		for (String value : values) {
			if (!value.isEmpty()) {
				stringBuilder.append(value + " ");
			}
		}

		String result = stringBuilder.toString().trim();
		return result.isEmpty() ? null : result;
	}
	
	protected synchronized String getJson() {
		return json;
	}
	
	/**
	 * Writes one line per field, such as `    name: "a","b"`, only when NlpImpl.isDebuggable() is
	 * true.
	 */
	protected synchronized void logDebug() {
		if (!NlpImpl.isDebuggable()) {
			return;
		}

		Logger2.debug("here_nlp", "Intention::");
		for (Map.Entry<Intention.Field, ArrayList<String>> entry : fields
				.entrySet()) {
			int numValues = 0;
			StringBuilder builder = new StringBuilder();
			builder.append("    " + entry.getKey().getName() + ": ");
			for (String value : entry.getValue()) {
				builder.append("\"" + value + "\"");
				numValues++;
				if (numValues < entry.getValue().size()) {
					builder.append(",");
				}
			}
			Logger2.debug("here_nlp", builder.toString());
		}
	}
	
	protected synchronized boolean removeField(Intention.Field field) {
		return fields.remove(field) != null;
	}
	
	/**
	 * Only the first occurrence of oldFunction changes; a null newFunction removes it instead.
	 * oldFunction must be non-null.
	 */
	protected synchronized boolean replaceFunction(
			Intention.Function oldFunction, Intention.Function newFunction) {
		ArrayList<String> values = getValues(Intention.Field.FUNCTION);
		if (values != null && values.contains(oldFunction.getName())) {
			int index = values.indexOf(oldFunction.getName());
			if (newFunction == null) {
				values.remove(index);
			} else {
				values.set(index, newFunction.getName());
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Moves the value list from oldField to newField, discarding newField's previous values.
	 * Nothing changes when oldField has no values or when a value moved into FUNCTION is not a
	 * defined function.
	 */
	protected synchronized boolean renameField(Intention.Field oldField,
			Intention.Field newField) {
		if (oldField == null || newField == null) {
			return false;
		}

		ArrayList<String> values = getValues(oldField);
		if (values == null || values.isEmpty()) {
			return false;
		}

		// Ensure that only defined functions are allowed
		if (newField == Intention.Field.FUNCTION) {
			for (String value : values) {
				if (Intention.Function.get(value) == null) {
					Logger2.warn("here_nlp", String.format(
							"%s is not be defined in Function enum", value));
					return false;
				}
			}
		}

		// newField is cleared before the put so its old values go; when both fields are the same,
		// the same list is simply stored again.
		removeField(newField);
		removeField(oldField);
		fields.put(newField, values);
		
		return true;
	}
	
	/**
	 * Only the first occurrence of oldValue's name changes; a null or empty newValue removes it
	 * instead. oldValue must be non-null.
	 */
	protected synchronized boolean replaceValue(Intention.Field field,
			Intention.Value oldValue, String newValue) {
		ArrayList<String> values = getValues(field);
		if (values != null && values.contains(oldValue.getName())) {

			// Ensure that only defined functions are allowed
			if (field == Intention.Field.FUNCTION
					&& Intention.Function.get(newValue) == null) {
				Logger2.warn("here_nlp", String.format(
						"%s is not be defined in Function enum", newValue));
				return false;
			}

			int index = values.indexOf(oldValue.getName());
			if (newValue == null || newValue.isEmpty()) {
				values.remove(index);
			} else {
				values.set(index, newValue);
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Leaves FUNCTION holding exactly one value, the function's name, editing the live list in
	 * place when one exists. function must be non-null.
	 */
	protected synchronized boolean setFunction(Intention.Function function) {
		ArrayList<String> values = getValues(Intention.Field.FUNCTION);
		if (values == null) {
			values = new ArrayList<String>();
			values.add(function.getName());
			replaceValues(Intention.Field.FUNCTION, values);
		} else {
			values.clear();
			values.add(function.getName());
		}
		return true;
	}
	
	/**
	 * Stores the caller's list without copying. An empty list is accepted, after which getValues
	 * reports the field as absent.
	 */
	protected synchronized boolean replaceValues(Intention.Field field,
			ArrayList<String> newValues) {
		if (newValues == null) {
			return false;
		}

		// Ensure that only defined functions are allowed
		if (field == Intention.Field.FUNCTION) {
			for (String value : newValues) {
				if (Intention.Function.get(value) == null) {
					Logger2.warn("here_nlp", String.format(
							"%s is not be defined in Function enum", value));
					return false;
				}
			}
		}

		fields.remove(field);
		fields.put(field, newValues);
		return true;
	}
	
	/**
	 * Replaces all of the field's values with this single one; rejected when
	 * TextValidator.isNotEmptyString fails.
	 */
	protected synchronized boolean setValue(Intention.Field field, String value) {
		if (!TextValidator.isNotEmptyString(value)) {
			return false;
		}

		// Ensure that only defined functions are allowed
		if (field == Intention.Field.FUNCTION
				&& Intention.Function.get(value) == null) {
			Logger2.warn("here_nlp", String.format(
					"%s is not be defined in Function enum", value));
			return false;
		}

		ArrayList<String> values = new ArrayList<String>();
		values.add(value);
		fields.remove(field);
		fields.put(field, values);
		return true;
	}
	
	/**
	 * Both sides are read through getValues, so a field absent, empty or starting with "" on both
	 * sides matches as two nulls.
	 */
	private boolean matchesField(IntentionData other, Intention.Field field) {
		if (other == null || field == null) {
			return false;
		}

		ArrayList<String> values = getValues(field);
		ArrayList<String> matchValues = other.getValues(field);
		return listsEqual(values, matchValues);
	}
	
	private synchronized String firstValue(Intention.Field field) {
		ArrayList<String> values = getValues(field);
		if (values != null && !values.isEmpty()) {
			return values.get(0);
		}
		return null;
	}
	
	/**
	 * Order is ignored. The lists must have the same length, and every value of the first must
	 * be matched by its own occurrence in the second. Two nulls count as equal.
	 */
	private boolean listsEqual(ArrayList<String> first, ArrayList<String> other) {
		if (first == other && other == null) {
			return true;
		} else if (first == null || other == null) {
			return false;
		} else if (first.size() != other.size()) {
			return false;
		}

		// Removing each match from a copy makes duplicates count: ["a","a","b"] against
		// ["a","b","b"] fails at the second "a".
		ArrayList<String> remaining = new ArrayList<String>(other);
		for (String item : first) {
			boolean available = remaining.remove(item);
			if (!available) {
				return false;
			}
		}
		return true;
	}
	
}

/*
 * Parses a JSON string into the type described by a Jackson TypeReference and skips unknown
 * properties. When parsing fails it returns null and prints the exception instead of throwing.
 */
package com.velvador.util;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.codehaus.jackson.type.JavaType;
import org.codehaus.jackson.type.TypeReference;

public class JsonUtil {

	@SuppressWarnings("unchecked")
	public static <T> T parseJson(String json,
			TypeReference<T> typeReference) {
		// This line runs outside the try, so a null json throws instead of returning null.
		json = json.replace("\r\n", "");
		Object result = null;
		try {
			ObjectMapper mapper = new ObjectMapper();
			mapper.getDeserializationConfig().set(
					DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
					false);
			JavaType javaType = TypeFactory.fromTypeReference(typeReference);
			result = mapper.readValue(json, javaType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (T) result;
	}

}

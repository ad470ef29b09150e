/*
 * Converts between byte payloads and Java objects with fastjson. The two decoding methods parse
 * either one value or a JSON array whose elements match a list of types. The encoding method
 * writes an object through a writer from getJSONResponseWriter and returns its UTF-8 bytes.
 */
package com.selrovel.pack.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class JsonCast implements Cast
{

	/**
	 * Protected, so instances come only from subclasses or from classes in this package.
	 */
	protected JsonCast(){
	}
	
	/**
	 * Each call builds a new writer, so no buffer is shared between encodings.
	 */
	static SerializeWriter getJSONResponseWriter() {
		SerializeWriter writer = new SerializeWriter();
		writer.config(SerializerFeature.WriteSlashAsSpecial, true);
		writer.config(SerializerFeature.WriteTabAsSpecial, true);
		writer.config(SerializerFeature.DisableCircularReferenceDetect, true);
        writer.config(SerializerFeature.SortField,false);
		return writer;
	}

	@Override
	public Object cast( byte[] payload, final Type type) throws IOException, Exception {

		return JSON.parseObject(payload, type);

	}

	@Override
	public Object[] cast(byte[] payload, Type [] types) throws IOException,
			Exception {
		// The payload is decoded as UTF-8, and the array's elements are matched to types by
		// position.
		final List<Object> rets = JSON.parseArray(new String(payload, "UTF-8"), types);

		return rets.toArray(new Object[rets.size()]);
	}

	@Override
	public byte[] cast(Object obj, final boolean zipEnabled) throws IOException,
			Exception {
		
		byte[] bytes;
		
		// A null object encodes to an empty byte array, not to the text null.
		if (obj == null) {
			bytes = new byte[0];
		} else {
			
			SerializeWriter writer = null;
			
			try {
					writer = getJSONResponseWriter();
					JSONSerializer serializer = new JSONSerializer(writer);
					serializer.write(obj);
					bytes = writer.toBytes("UTF-8");	
				
			} finally {
				
				// The writer is still null only if getJSONResponseWriter threw. Close failures are
				// swallowed so that bytes already produced are still returned.
				if (writer != null){
					try {
						writer.close();
					} catch (Exception ex){ }
				}
				
			}
			
		}
		
		return bytes;
		
	}

}

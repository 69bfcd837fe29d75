package unnamed

// Gson's field-name annotation under the names the model classes use.
typealias SerializedName = com.google.gson.annotations.SerializedName
typealias JsonName = com.google.gson.annotations.SerializedName
typealias JsonKey = com.google.gson.annotations.SerializedName
typealias JsonField = com.google.gson.annotations.SerializedName
typealias JsonProperty = com.google.gson.annotations.SerializedName
typealias ty5 = com.google.gson.annotations.SerializedName
typealias Json = com.google.gson.annotations.SerializedName
typealias FieldName = com.google.gson.annotations.SerializedName

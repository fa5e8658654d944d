/*
 * Data class of six String properties, id included, describing one topic.
 */
package app.model

data class Topic(val id : String,val name : String,val desc : String,val link : String,val image : String,val popPosition : String)

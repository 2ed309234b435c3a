{"Daylist":[
 {"title":"Morning Show","time":"07:00"},
 {"title":"Evening Film","time":"21:00"}
]}

{"TimeLiner":[
 {"name":"News 24","title":"Morning News","time":"08:00","logo":"@HOST@/logo.png"},
 {"name":"Sport One","title":"Football Live","time":"08:30","logo":"@HOST@/logo.png"}
]}
